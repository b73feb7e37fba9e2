// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, not served here; listener.GuideViewParentIsNullListener stands in the tree): shows a guide's pages one after another over the
// activity: the screen dimmed except for the highlights, the page layout on top, each relative guide beside its
// highlight; a tap (anywhere when the page allows it, or on its dismiss ids) goes to the next page.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class Controller {
    private static final String PREFS = "NewbieGuide";
    private final Builder builder;
    private FrameLayout overlay;
    private int index = -1;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        Activity activity = builder.activity;
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (builder.pages.isEmpty() || (!builder.alwaysShow && builder.label != null && prefs.getBoolean(builder.label, false))) {
            return;
        }
        if (builder.label != null) {
            prefs.edit().putBoolean(builder.label, true).apply();
        }
        next();
        if (overlay != null && builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
    }

    /** Whether a page of the guide is on the screen. */
    public boolean isShowing() {
        return overlay != null;
    }

    private void next() {
        index++;
        if (index >= builder.pages.size()) {
            remove();
            return;
        }
        Activity activity = builder.activity;
        ViewGroup decor = builder.anchor instanceof ViewGroup
                ? (ViewGroup) builder.anchor : (ViewGroup) activity.getWindow().getDecorView();
        if (overlay != null) {
            decor.removeView(overlay);
        }
        GuidePage page = builder.pages.get(index);
        overlay = new PageLayout(activity, page);
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.onPageChangedListener != null) {
            builder.onPageChangedListener.onPageChanged(index);
        }
    }

    /** Takes the guide off the screen. */
    public void remove() {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        boolean wasShowing = overlay != null;
        overlay = null;
        index = builder.pages.size();
        if (wasShowing && builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }

    private final class PageLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        PageLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setClickable(true);
            if (page.everywhereCancelable) {
                setOnClickListener(v -> next());
            }
            LayoutInflater inflater = LayoutInflater.from(context);
            if (page.layoutResId != 0) {
                View view = inflater.inflate(page.layoutResId, this, false);
                addView(view);
                for (int id : page.clickToDismissIds) {
                    View target = view.findViewById(id);
                    if (target != null) {
                        target.setOnClickListener(v -> next());
                    }
                }
                if (page.onLayoutInflatedListener != null) {
                    page.onLayoutInflatedListener.onLayoutInflated(view, Controller.this);
                }
            }
            post(this::placeRelativeGuides);
        }

        private void placeRelativeGuides() {
            for (HighLight h : page.highLights) {
                com.app.hubert.guide.model.RelativeGuideAccess.place(this, h);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(page.backgroundColor);
            for (HighLight h : page.highLights) {
                RectF r = h.getRectF(this);
                com.app.hubert.guide.model.RelativeGuideAccess.draw(canvas, h, r, clear);
            }
            super.onDraw(canvas);
        }
    }

}
