/*
 * Records one cigarette. A tap on the button starts two frame animations. 1900 ms later a
 * Smokingmodel stamped with the current date and time is saved and added to the SmokingdateModel
 * for today's date, which is created when no row matches, and the screen then finishes. An overlay
 * layer with three tips sits above the screen, and clickCount counts the tips closed through their
 * delete buttons. The overlay's own close button hides the layer only once that count reaches
 * three, and a banner ad is loaded into its container at the end of setup.
 */
package com.landaza.smoking.diy.activity

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.landaza.smoking.diy.R
import com.landaza.smoking.diy.ads.BaseAdActivity
import com.landaza.smoking.diy.entity.SmokingdateModel
import com.landaza.smoking.diy.entity.Smokingmodel
import com.landaza.smoking.diy.util.DateUtils

import org.litepal.LitePal

class CyActivity : BaseAdActivity() {


    // 已关闭的提示数量，关闭三个提示后才能关闭上层
    private var clickCount = 0


    override fun getLayoutId(): Int {
        return R.layout.activity_cy
    }

    override fun initViews() {
        val imageHuozi = findViewById<ImageView>(R.id.iv_huo)
        // The cast requires the layout image to hold an AnimationDrawable; any other drawable
        // throws ClassCastException here, before any listener is set.
        val huo = imageHuozi.drawable as AnimationDrawable


        val imageY = findViewById<ImageView>(R.id.iv_y)
        val yan = imageY.drawable as AnimationDrawable

        val buttonCy = findViewById<ImageView>(R.id.iv_cy)
        buttonCy.setOnClickListener {
            // One tap records one cigarette: further taps before the screen closes do nothing.
            buttonCy.setOnClickListener(null)
            huo.start()
            yan.start()
            // Saving and finishing run on the view's handler 1900 ms after the tap, while both
            // animations play.
            buttonCy.postDelayed({

                val smokingmodel = Smokingmodel()
                smokingmodel.date = DateUtils.getCurrentDate()
                smokingmodel.xxdate = DateUtils.getCurrentDateTime()
                smokingmodel.save()


                // Finds today's aggregate by its date string; a null result means nothing has been
                // recorded today, so a fresh model is built and saved below.
                var smokingdateModel = LitePal.where("date = ?", DateUtils.getCurrentDate())
                    .findFirst(SmokingdateModel::class.java)

                if (smokingdateModel == null) {
                    smokingdateModel = SmokingdateModel()
                }

                smokingdateModel.date = DateUtils.getCurrentDate()
                // The record is saved before it is appended to the day's list, and the day model
                // itself is saved last.
                smokingdateModel.smokingmodels.add(smokingmodel)
                smokingdateModel.save()


                finish()
            }, 1900)
        }

        val clfc = findViewById<ConstraintLayout>(R.id.clfc)
        // A clickable view consumes its taps, so this no-op listener keeps touches on the overlay
        // from reaching the views beneath it.
        clfc.setOnClickListener(NoOpClickListener)


        val qgb = findViewById<QMUIAlphaImageButton>(R.id.qgb)
        qgb.setOnClickListener {
            // For example, with two tips closed the count is 2 and a tap only shows the toast;
            // after the third tip's delay has run, the overlay is hidden.
            if (clickCount < 3) {
                val toast = Toast.makeText(this@CyActivity, "请先关闭上面提示", Toast.LENGTH_SHORT)
                toast.show();
            } else {
                clfc.visibility = View.GONE
            }
        }


        val del1 = findViewById<QMUIAlphaImageButton>(R.id.del1)
        del1.setOnClickListener {
            del1.setOnClickListener(null)
            del1.postDelayed({
                // The count only rises once the 200 ms delay runs, so a tap on qgb inside that
                // window still sees the old value. Each tip counts once: its first tap removes the
                // listener.
                clickCount++
                val tip1 = findViewById<ImageView>(R.id.tip1)
                tip1.visibility = View.GONE
                del1.visibility = View.GONE
                val tvtip1 = findViewById<TextView>(R.id.tvtip1)
                tvtip1.visibility = View.GONE
            }, 200)
        }

        // Same pattern as the first tip: one counted dismissal, applied after 200 ms.
        val del2 = findViewById<QMUIAlphaImageButton>(R.id.del2)
        del2.setOnClickListener {
            del2.setOnClickListener(null)
            del2.postDelayed({
                clickCount++
                val tip2 = findViewById<ImageView>(R.id.tip2)
                tip2.visibility = View.GONE
                del2.visibility = View.GONE
                val tvtip2 = findViewById<TextView>(R.id.tvtip2)
                tvtip2.visibility = View.GONE
            }, 200)
        }


        // Third and last tip; once its delay runs, the count can reach 3 and unlock the overlay's
        // close button.
        val del3 = findViewById<QMUIAlphaImageButton>(R.id.del3)
        del3.setOnClickListener {
            del3.setOnClickListener(null)
            del3.postDelayed({
                clickCount++
                val tip3 = findViewById<ImageView>(R.id.tip3)
                tip3.visibility = View.GONE
                del3.visibility = View.GONE
                val tvtip3 = findViewById<TextView>(R.id.tvtip3)
                tvtip3.visibility = View.GONE
            }, 200)
        }


        val bannerContainer = findViewById<FrameLayout>(R.id.fl_banner)
        showBannerAd(bannerContainer)
    }

}
