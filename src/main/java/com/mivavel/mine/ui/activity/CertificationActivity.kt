/*
 * Collects a doctor's qualification form: text fields, four picker choices and up to two
 * certificate photos. The pickers store ids in fields, and the department and title lists are
 * requested when the screen starts. Each photo is previewed and uploaded as soon as it is picked,
 * and the returned file id is kept in the slot that was picked. Submit checks the fields in order
 * and sends everything, including the photo ids, in one presenter call. Success closes the screen.
 */
package com.mivavel.mine.ui.activity

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import com.mivavel.mine.R
import com.mivavel.mine.enity.Child
import com.mivavel.mine.enity.Depart
import com.mivavel.mine.mvp.contract.CertificationContract
import com.mivavel.mine.mvp.presenter.CertificationPresenter
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.enity.FileData
import com.talratra.axe.utils.GlideEngine
import com.talratra.axe.utils.ToastUtils
import com.talratra.axe.utils.setSingleClick
import com.talratra.axe.widget.ImageCompressEngine
import java.io.File
import kotlinx.android.synthetic.main.activity_certification.*
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

@Route(path = "/mine/ui/cert")
class CertificationActivity : BaseMvpActivity<CertificationContract.View, CertificationContract.Presenter>(),
    CertificationContract.View {
    /**
     * Position i in this array is submitted as qualType i + 1, which leaves 0 to mean not chosen.
     */
    private val qualTypes = arrayOf("医师资格证", "医师执业证")
    private var departs: List<Depart> = listOf()
    private var professes: List<Child> = listOf()
    /**
     * sex, departId, professId and qualType stay 0 until a choice is made, and submit treats 0 as
     * missing.
     */
    private var sex = 0
    private var departId = 0
    private var professId = 0
    private var qualType = 0
    /**
     * Upload ids for the two certificate photos. Each stays null until its upload succeeds, and
     * both are sent as they are.
     */
    private val fileIds = arrayOfNulls<Int>(2)
    /**
     * The photo slot that the pending pick and upload belong to. pickImage sets it, and
     * onActivityResult and showFile read it.
     */
    private var imageSlot = 0
    private var loadingPopup: BasePopupView? = null

    override fun createPresenter(): CertificationContract.Presenter = CertificationPresenter()

    override fun attachLayoutRes(): Int = R.layout.activity_certification

    override fun initData() {
        ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(true, 0.2f).init()
        tvTitle.text = "资质认证"
        imgBack.setSingleClick { finish() }
    }

    override fun initView() {
        super.initView()
        // Sex is stored as index + 1, so picking the second item stores 2.
        tvSex.setSingleClick { choose("请选择性别", arrayOf("男", "女")) { i, text -> sex = i + 1; tvSex.text = text } }
        tvDepart.setSingleClick {
            // If showDepart has not arrived yet, departs is empty and the list shows no items.
            choose("请选择科室", departs.map { it.pickerViewText }.toTypedArray()) { i, text -> departId = departs[i].id; tvDepart.text = text }
        }
        tvProfess.setSingleClick {
            choose("请选择职称", professes.map { it.name }.toTypedArray()) { i, text -> professId = professes[i].id; tvProfess.text = text }
        }
        tvQualType.setSingleClick { choose("请选择资质类型", qualTypes) { i, text -> qualType = i + 1; tvQualType.text = text } }
        imgCertOne.setSingleClick { pickImage(0) }
        imgCertTwo.setSingleClick { pickImage(1) }
        btnSubmit.setSingleClick { submit() }
    }

    /**
     * Both lists are requested up front so the pickers have items when tapped.
     */
    override fun start() {
        mPresenter?.getDepartment()
        mPresenter?.getProfess()
    }

    private fun choose(title: String, items: Array<String>, onSelect: (Int, String) -> Unit) {
        // Passing -1 leaves no item pre-checked. The listener hands the chosen index and its text
        // to onSelect.
        XPopup.Builder(this).asCenterList(title, items, null, -1, OnSelectListener { i, text -> onSelect(i, text) }).show()
    }

    private fun pickImage(slot: Int) {
        // The slot is recorded before the gallery opens, because the result callbacks learn the
        // target slot only from this field.
        imageSlot = slot
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setCompressEngine(ImageCompressEngine())
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * The mobile number is not typed on this screen. It comes from the launching intent's "mobile"
     * extra, or an empty string when that extra is absent.
     */
    private fun submit() {
        val name = etName.text.toString().trim()
        val hospital = etHospital.text.toString().trim()
        // The checks run in this order and stop at the first failure with one warning. The photos
        // are not checked.
        when {
            name.isEmpty() -> ToastUtils.warning("请输入真实姓名")
            sex == 0 -> ToastUtils.warning("请选择性别")
            hospital.isEmpty() -> ToastUtils.warning("请输入医院名称")
            departId == 0 -> ToastUtils.warning("请选择科室")
            professId == 0 -> ToastUtils.warning("请选择职称")
            qualType == 0 -> ToastUtils.warning("请选择资质类型")
            else -> mPresenter?.getCertification(name, sex, intent.getStringExtra("mobile").orEmpty(), hospital,
                departId, professId, qualType, fileIds[0], fileIds[1])
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Takes the compressed file path of the single selected image.
            val path = PictureSelector.obtainSelectorList(data)[0].compressPath
            // The loading popup stays up until showFile or showDefaultMsg dismisses it.
            loadingPopup = XPopup.Builder(this).asLoading("正在上传...").show()
            // The preview is drawn from the local file before the upload finishes, in the view
            // chosen by imageSlot.
            Glide.with(this).load(path).into(if (imageSlot == 0) imgCertOne else imgCertTwo)
            // The file is sent as the form part "file" with the filename ".jpg".
            mPresenter?.getUploadImage(MultipartBody.Part.createFormData("file", ".jpg",
                RequestBody.create(MediaType.parse("multipart/form-data"), File(path))))
        }
    }

    override fun showFile(fileData: FileData) {
        // The id is stored under the current imageSlot, which is the slot of the most recent pick.
        fileIds[imageSlot] = fileData.id
        loadingPopup?.dismiss()
    }

    override fun showDepart(departList: List<Depart>) {
        departs = departList
    }

    override fun showProfess(professList: List<Child>) {
        professes = professList
    }

    /**
     * The returned list is not read. Arriving here means the submission succeeded, so the screen
     * closes.
     */
    override fun showContent(s: List<String>) {
        ToastUtils.warning("提交成功")
        finish()
    }

    /**
     * A message from the request layer also closes any open loading popup before it is shown.
     */
    override fun showDefaultMsg(msg: String) {
        loadingPopup?.dismiss()
        ToastUtils.warning(msg)
    }
}
