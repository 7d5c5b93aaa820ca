/*
 * Edits the user's profile and two local settings. Nickname, sex, phone and avatar URL arrive as
 * intent extras. Nickname and sex are changed through XPopup dialogs, and the avatar through a
 * bottom popup that opens PictureSelector. The avatar upload must finish first: onActivityResult
 * sends the compressed image, and showFile stores the returned id in fileId. The save button then
 * passes nickname, fileId and the sex code to the presenter. Every click handler shares the
 * imported lastTime debounce, and two switches persist flags through Preference.
 */
package com.mivavel.mine.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.mivavel.mine.R
import com.mivavel.mine.mvp.contract.SetContract
import com.mivavel.mine.mvp.presenter.SetPresenter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import com.lxj.xpopup.interfaces.OnSelectListener
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.base.onData
import com.talratra.axe.enity.FileData
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.AppManager
import com.talratra.axe.utils.GlideEngine
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.Preference
import com.talratra.axe.utils.ToastUtils
import com.talratra.axe.utils.lastTime
import com.talratra.axe.widget.ImageCompressEngine
import java.io.File
import kotlinx.android.synthetic.main.activity_set.*
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor

class SetActivity : BaseMvpActivity<SetContract.View, SetContract.Presenter>(),
    SetContract.View{
    /**
     * Loading dialog shown while the avatar uploads; showFile dismisses it.
     */
    private var loadingPopup:BasePopupView?=null

    /**
     * Index preselected in the sex list: 0 for 男, 1 for 女.
     */
    var sexPos:Int=0
    /**
     * Sex code passed on save; the list dialog sets 1 for 男 and 2 for 女.
     */
    var sexNum:Int=1
    private var pop: PopupWindow?=null
    /**
     * Stored under key "toast" with default 0, so the switch starts checked when nothing has been
     * saved yet.
     */
    private var isToast by Preference("toast", 0)
    private var isRec by Preference("rec", 0)
    /**
     * Id of the last uploaded avatar; stays null until showFile runs, and save passes it as is.
     */
    private var fileId:Int?=null
    override fun createPresenter(): SetContract.Presenter {
        return SetPresenter()
    }
    //布局id
    override fun attachLayoutRes(): Int {
        return R.layout.activity_set
    }

    override fun initData() {
        tvInfoNickName.text= intent.getStringExtra("nickName")
        // Any value other than 1, including the default 0 when the extra is absent, shows 女 with
        // sexPos 1, while sexNum keeps the received value until the user picks from the list.
        sexNum=intent.getIntExtra("sex",0)
        if(sexNum==1){
            sexPos=0
            tvInfoSex.text="男"
        }else{
            sexPos=1
            tvInfoSex.text="女"
        }
        tvInfoPhone.text=intent.getStringExtra("phone")
        val avatarUrl=intent.getStringExtra("avatar_url")
       // Without an avatar_url extra, cirImgHead keeps whatever image the layout gives it.
       if(avatarUrl!=null){
            GlideUtils.loadImageHead(this, avatarUrl, cirImgHead)
        }

    }

    override fun initView() {
        super.initView()
        cirImgHead.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // lastTime is shared by every handler and updated even on a rejected tap, so taps at
            // 0, 300 and 600 ms open only one popup: 300-0 and 600-300 are both within 500.
            if (currentTimeMillis - lastTime > 500) {
                showPop()
            }
            lastTime = currentTimeMillis
        }
        //设置状态栏和颜色  底色
        ImmersionBar.with(this)
            .titleBar(toolbar)
            .statusBarDarkFont(true, 0.2f)
            .init()


        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > 500) {
                finish()
            }
            lastTime = currentTimeMillis
        }
        tvTitle.text="个人中心"

        tvSave.apply {
            visibility=View.VISIBLE
            text="保存"
            textColor = Color.rgb(118,160,168)
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastTime > 500) {
                    // fileId is null unless an avatar upload has completed through showFile; the
                    // nickname sent is whatever the label currently shows.
                    mPresenter?.getSaveInfo(tvInfoNickName.text.toString(), fileId, sexNum)
                }
                lastTime = currentTimeMillis
            }
        }

        tvInfoNickName.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > 500) {
                // The confirmed text only replaces the label; nothing is sent until the save
                // button is pressed.
                XPopup.Builder(this)
                    .autoOpenSoftInput(true)
                    .isRequestFocus(false)
                    .asInputConfirm("昵称",null,"请输入昵称姓名",
                        OnInputConfirmListener { text -> tvInfoNickName.text = text })
                    .show()
            }
            lastTime = currentTimeMillis
        }
        tvInfoSex.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > 500) {
                XPopup.Builder(this)
                    .asCenterList("请选择性别", arrayOf("男","女"),
                        null,
                        sexPos,object : OnSelectListener {
                            override fun onSelect(position: Int, text: String) {
                                // Matches on the text rather than the position, so any choice
                                // other than 男 takes the 女 branch.
                                if(TextUtils.equals("男",text)){
                                    sexPos=0
                                    sexNum=1
                                    tvInfoSex.text="男"
                                }else{
                                    sexPos=1
                                    sexNum=2
                                    tvInfoSex.text="女"
                                }
                            }
                        })
                    .show()
            }
            lastTime = currentTimeMillis
        }


        btnOut.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > 500) {
                showNormalDialog()
            }
            lastTime = currentTimeMillis
        }
        tvCancellation.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > 500) {
                startActivity<CancellationActivity>()
            }
            lastTime = currentTimeMillis
        }
        //0为开启，1为关闭
        mSwitchToast.isChecked = isToast==0
        mSwitchToast.setOnCheckedChangeListener { _, isChecked ->
            isToast=if(isChecked) 0 else 1
        }

        // 0 means on and 1 means off, as for isToast.
        mSwitchRec.isChecked = isRec==0
        // Each toggle writes its Preference at once, without waiting for the save button.
        mSwitchRec.setOnCheckedChangeListener { _, isChecked ->
            isRec=if(isChecked) 0 else 1
        }

    }

    /**
     * Asks for confirmation, then logs out by clearing onData and all preferences, opening the
     * /login/main route and calling AppManager's finishAllActivity.
     */
    private fun showNormalDialog() {
        val dialog = AlertDialog.Builder(this)
        val alertDialog = dialog.create()
        dialog.setTitle("提示")
        dialog.setMessage("你要确定要退出登录吗")

        //确定按钮
        dialog.setPositiveButton("确定") { _, _ ->
            onData.clear()
            Preference.clearPreference()
            ARouterUtils.startActivity("/login/main")
            ToastUtils.warning("退出登录成功")
            AppManager.getInstance().finishAllActivity()
        }
        //取消按钮
        dialog.setNegativeButton("取消") { //关闭dialog
            _, _ -> alertDialog.dismiss()
        }
        dialog.show()
    }
    /**
     * Shows a loading popup, then after 500 ms toasts success and closes this screen; the
     * no-argument Handler posts to the calling thread's looper.
     */
    override fun showContent() {
        XPopup.Builder(this)
            .asLoading("正在修改...").show()
        Handler().postDelayed({
            ToastUtils.warning("修改成功")
            finish()
        },500)
    }

    /**
     * Keeps the uploaded file's id for the next save and closes the upload loading popup.
     */
    override fun showFile(fileData: FileData) {
        fileId = fileData.id
        loadingPopup?.dismiss()
    }




    //显示popu
    private fun showPop() {
        // A new PopupWindow is built on every call and replaces pop.
        val bottomView = View.inflate(this, R.layout.item_bottom_dialog,null)
        val mAlbum =
            bottomView.findViewById<TextView>(R.id.tv_album) //相册
        val mCamera =
            bottomView.findViewById<TextView>(R.id.tv_camera) //拍照
        val mCancel =
            bottomView.findViewById<TextView>(R.id.tv_cancel) //取消
        pop = PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)


        //背景色
        pop!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        pop!!.isOutsideTouchable = true
        pop!!.isFocusable = true
        val lp = window.attributes
        // Dims the activity window to half opacity while the popup is open; the dismiss listener
        // restores alpha 1.
        lp.alpha = 0.5f
        window.attributes = lp
        pop!!.setOnDismissListener {
            val lp = window.attributes
            lp.alpha = 1f
            window.attributes = lp
        }
        //设置动画
        pop!!.animationStyle = R.style.main_menu_photo_anim
        pop!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)

        //按钮点击监听
        val listener = View.OnClickListener { v ->
            when (v.id) {
                // Album and camera both use CHOOSE_REQUEST, so both results arrive in
                // onActivityResult.
                R.id.tv_album -> {
                    PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .setCompressEngine(ImageCompressEngine())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .forResult(PictureConfig.CHOOSE_REQUEST)
                }
                R.id.tv_camera -> {
                    PictureSelector.create(this)
                        .openCamera(SelectMimeType.ofImage())
                        .setCompressEngine(ImageCompressEngine())
                        .forResultActivity(PictureConfig.CHOOSE_REQUEST)
                }
                R.id.tv_cancel -> {
                    closePopupWindow()
                }
            }
            // Runs after every branch; for cancel this second call does nothing, since pop is
            // already null.
            closePopupWindow()
        }
        mAlbum.setOnClickListener(listener)
        mCamera.setOnClickListener(listener)
        mCancel.setOnClickListener(listener)
    }
    private fun closePopupWindow() {
        // pop is cleared only when it was showing; a popup that is no longer showing keeps its
        // reference.
        if (pop != null) {
            if (pop!!.isShowing) {
                pop!!.dismiss()
                pop = null
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled picker, are ignored.
        when (resultCode) {
            Activity.RESULT_OK ->                 //结果回调
                when (requestCode) {
                    PictureConfig.CHOOSE_REQUEST -> {
                        // Both album and camera use this request code, so either source ends here.
                        // Single selection means only item 0 is read. The compressed file is both
                        // previewed and uploaded under form field "file" with name ".jpg".
                        loadingPopup = XPopup.Builder(this).asLoading("正在上传头像...").show()
                        Glide.with(this).load(PictureSelector.obtainSelectorList(data)[0].compressPath).into(cirImgHead)
                        val face = MultipartBody.Part.createFormData("file", ".jpg",
                            RequestBody.create(MediaType.parse("multipart/form-data"),
                                File(PictureSelector.obtainSelectorList(data)[0].compressPath)))
                        // The loading popup opened above stays up until showFile dismisses it.
                        mPresenter?.getUploadImage(face)
                    }
                }
        }
    }

    /**
     * Presenter messages are shown as warning toasts.
     */
    override fun showDefaultMsg(msg: String) {
        ToastUtils.warning(msg)
    }

    override fun start() {

    }

}
