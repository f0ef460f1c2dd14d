/*
 * Lets the user check local images, videos or audio in a four-column grid and returns the checked
 * items. Options arrive in the PickerMediaOptions extra and any earlier list arrives in
 * PickerMedia; the type value chooses the title, the loader and the texts. Setup asks for
 * storage-management permission, and on a full grant MediaPicker loads the matching media. Each
 * loader callback replaces the adapter data, and refreshList then switches between the grid and
 * the empty view. Without the permission, the empty view offers a button to the permission page,
 * and confirming checks the count against min before returning the selection with result code
 * 1000.
 */
package com.landaza.smoking.diy.activity

import android.Manifest
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.landaza.smoking.diy.R
import com.landaza.smoking.diy.adapter.MediaAdapter
import com.landaza.smoking.diy.base.BaseActivity
import com.landaza.smoking.diy.entity.MediaModel
import com.landaza.smoking.diy.entity.PickerMediaParameter
import com.landaza.smoking.diy.util.MediaPicker

/**
 * 选择媒体界面
 */
class PickerMediaActivity : BaseActivity() {
    /**
     * Holds type (1 image, 2 video, any other value audio), min and max; it is set in initViews
     * before any other method reads it.
     */
    private lateinit var pickerMediaParameter: PickerMediaParameter
    /**
     * Display noun derived from type, reused in the top bar title, the empty view text and the
     * tips.
     */
    private lateinit var title: String
    private lateinit var adapter: MediaAdapter
    override fun getLayoutId(): Int {
        return R.layout.activity_picker_media
    }

    override fun initViews() {
        findViewById<QMUITopBarLayout>(R.id.top_bar_layout).addLeftBackImageButton().setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(R.id.top_bar_layout).addRightTextButton("确定", R.id.top_bar_right_text)
            .setOnClickListener { confirmSelection() }

        //解析参数
        pickerMediaParameter = intent.getParcelableExtra("PickerMediaOptions") ?: PickerMediaParameter()
        title = when (pickerMediaParameter.type) {
            1 -> "图片"
            2 -> "视频"
            else -> "音频"
        }
        findViewById<QMUITopBarLayout>(R.id.top_bar_layout).setTitle("选择" + title)

        //设置适配器
        val list: ArrayList<MediaModel>? = intent.getParcelableArrayListExtra("PickerMedia")
        // The incoming list is passed as a third constructor argument only when it has items; null
        // and empty lists both take the two-argument form.
        adapter = if (list.isNullOrEmpty())  MediaAdapter(ArrayList(), pickerMediaParameter.max) else MediaAdapter(ArrayList(), pickerMediaParameter.max,list)
        // Called by the adapter when the limit is hit; with type 2 and max 3 the tip reads 最多3个视频.
        adapter.setLimitListener {
            val postfix = if (pickerMediaParameter.type == 1) "张" else "个"
            showErrorTip(
                findViewById(R.id.top_bar_layout),
                "最多" + pickerMediaParameter.max + postfix + title
            )
        }
        findViewById<RecyclerView>(R.id.recycler_picker_media).apply {
            layoutManager = GridLayoutManager(this@PickerMediaActivity, 4)
            adapter = this@PickerMediaActivity.adapter
            (itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        }

        //检查和请求必要权限
        val request = XXPermissions.with(this)
        request.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        request.request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                // A partial grant is treated like a denial and shows the rationale instead of
                // loading.
                if (allGranted) {
                    startPicking()
                } else {
                    showPermissionRationale()
                }
            }

            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                showPermissionRationale()
            }
        })
    }

    /**
     * 根据数据显示列表或空视图
     */
    private fun refreshList() {
        if (adapter.itemCount > 0) {
            findViewById<QMUIEmptyView>(R.id.empty_view).hide()
            findViewById<RecyclerView>(R.id.recycler_picker_media).visibility = View.VISIBLE
        } else {
            // With no items the empty view shows, for example, 暂无音频 when type is 3.
            findViewById<QMUIEmptyView>(R.id.empty_view).show(false, "暂无$title", null, null, null)
        }
    }

    /**
     * 开始选择
     */
    private fun startPicking() {
        when (pickerMediaParameter.type) {
            1 -> {
                pickImages()
            }
            2 -> {
                pickVideos()
            }
            else -> pickAudio()
        }
    }

    /**
     * 选择音频
     */
    private fun pickAudio() {
        MediaPicker.loadAudios(this, object : MediaPicker.MediaPickCallback {
            override fun onMediaPicked(mediaModels: ArrayList<MediaModel>) {
                adapter.setNewInstance(mediaModels)
                refreshList()
            }
        })
    }

    /**
     * 选择图片
     */
    private fun pickImages() {
        MediaPicker.loadImages(this, object : MediaPicker.MediaPickCallback {
            override fun onMediaPicked(mediaModels: ArrayList<MediaModel>) {
                adapter.setNewInstance(mediaModels)
                refreshList()
            }
        })
    }

    /**
     * 选择视频
     */
    private fun pickVideos() {
        MediaPicker.loadVideos(this, object : MediaPicker.MediaPickCallback {
            override fun onMediaPicked(mediaModels: ArrayList<MediaModel>) {
                adapter.setNewInstance(mediaModels)
                refreshList()
            }
        })
    }

    /**
     * 确定媒体资源
     */
    private fun confirmSelection() {
        // Checks run in order: nothing checked, then fewer than min, then success. With type 1,
        // min 2 and one image checked, the tip reads 最少2张图片.
        if (adapter.getCheckedMedia().isEmpty()) {
            showErrorTip(findViewById(R.id.top_bar_layout), "请选择" + title)
        } else if (adapter.getCheckedMedia().size < pickerMediaParameter.min) {
            val unit = if (pickerMediaParameter.type == 1) "张" else "个"
            showErrorTip(
                findViewById(R.id.top_bar_layout),
                "最少" + pickerMediaParameter.min + unit + title
            )
        } else {
            val intent = Intent()
            // The checked list goes back under the same key used for the incoming options, with
            // result code 1000 for the caller to match.
            intent.putExtra("PickerMediaOptions", adapter.getCheckedMedia())
            setResult(1000, intent)
            finish()
        }
    }
    /**
     * 显示权限缺失
     */
    private fun showPermissionRationale() {
        // The 去授权 button sends the user to the system page for the storage permission.
        findViewById<QMUIEmptyView>(R.id.empty_view).show(
            false,
            "未授予访问存储权限，无法访问本地$title！",
            "",
            "去授权"
        ) {
            XXPermissions.startPermissionActivity(this@PickerMediaActivity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        }
    }

    /**
     * After the base handling, loading starts again only if the permission is now granted, and a
     * loading state is shown first; otherwise the rationale already on screen stays.
     */
    override fun onSystemPermissionBack() {
        super.onSystemPermissionBack()
        if (XXPermissions.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            findViewById<QMUIEmptyView>(R.id.empty_view).show(true, "正在加载...", null, null, null)
            startPicking()
        }
    }


}
