/*
 * Three paged list calls, for collections, browse history and likes, each take a tableName and a
 * page. All three deliver their data to the view's showContent.
 */
package com.mivavel.mine.mvp.presenter

import com.mivavel.mine.mvp.contract.CollectContract
import com.mivavel.mine.mvp.model.MineModel
import com.mivavel.mine.mvp.model.MineModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class CollectPresenter : BasePresenter<MineModel, CollectContract.View>(), CollectContract.Presenter {

  override fun createModel(): MineModel = MineModelImpl()

  override fun getCollect(tableName: String, page: Int) {
    mModel?.getCollect(tableName, page)?.ss(mModel, mView, false) {
      mView?.showContent(it.data)
    }
  }

  /**
   * All three calls share showContent, so the view has to know for itself which list it asked for.
   */
  override fun getBrowseList(tableName: String, page: Int) {
    mModel?.getBrowseList(tableName, page)?.ss(mModel, mView, false) {
      mView?.showContent(it.data)
    }
  }

  override fun getLikeList(tableName: String, page: Int) {
    mModel?.getLikeList(tableName, page)?.ss(mModel, mView, false) {
      mView?.showContent(it.data)
    }
  }

}
