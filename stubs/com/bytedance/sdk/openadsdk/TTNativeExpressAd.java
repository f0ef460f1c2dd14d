/*
 * Stand-in for the ad service's SDK (a service not rebuilt here): a banner that renders as a blank view
 * of the slot's size; a tap on it opens the dislike dialog set on it.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

/**
 * Unlike the SDK, which fetches and renders served content, render() here reports success at once
 * with a grey blank view of the slot's size, and the slide interval is ignored.
 */
public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    public DislikeInfo getDislikeInfo() {
        // A fixed list in this stub; the SDK takes the reasons from the served ad.
        FilterWord block = new FilterWord("屏蔽");
        block.addOption(new FilterWord("屏蔽该广告主"));
        block.addOption(new FilterWord("屏蔽此类广告"));
        return new DislikeInfo(Arrays.asList(new FilterWord("不感兴趣"), new FilterWord("内容质量差"), block));
    }

    public void render() {
        float density = context.getResources().getDisplayMetrics().density;
        View view = new View(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(Math.round(slot.getExpressViewAcceptedWidth() * density),
                Math.round(slot.getExpressViewAcceptedHeight() * density)));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, 0);
            }
            if (dislikeDialog != null) {
                dislikeDialog.show();
            }
        });
        if (listener != null) {
            listener.onRenderSuccess(view, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
        }
    }
}
