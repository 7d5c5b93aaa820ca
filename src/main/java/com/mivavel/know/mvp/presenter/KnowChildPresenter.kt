/*
 * Asks KnowModel for getGroupFocusOn by group id and shows the response data through showContent;
 * nothing runs while mModel is null, and a missing mView at callback time drops the result.
 */
package com.mivavel.know.mvp.presenter

import com.mivavel.know.mvp.contract.KnowChildContract
import com.mivavel.know.mvp.model.KnowModel
import com.mivavel.know.mvp.model.KnowModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class KnowChildPresenter : BasePresenter<KnowModel, KnowChildContract.View>(),KnowChildContract.Presenter {
    override fun createModel(): KnowModel = KnowModelImpl()

    override fun getGroupFocusOn(groupId: Int) {
        mModel?.getGroupFocusOn(groupId)
            ?.ss(mModel,mView,false) { mView?.showContent(it.data) }
    }
}
