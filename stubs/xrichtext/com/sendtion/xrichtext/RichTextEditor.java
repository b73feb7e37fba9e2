// Stand-in for XRichText (com.github.sendtion:XRichText, not served; the app's fork): an editor of text blocks and pictures.
package com.sendtion.xrichtext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike XRichText, this stub reads no editor styling from attrs. XRichText loads every picture at
 * a configured height, but this stub scales each picture to the screen width and its own width and
 * height, and uses half the screen width when either is zero. For example, a 1080-pixel screen and
 * a 400×300 picture give 1080 × 300 / 400 = 810.
 */
public class RichTextEditor extends ScrollView {
    private final LinearLayout allLayout;
    private EditText lastFocusEdit;
    private OnRtImageClickListener onRtImageClickListener;
    private Typeface typeface;
    private int gravity = Gravity.START;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addEditTextAtIndex(0, "");
    }

    public interface OnRtImageClickListener {
        void onRtImageClick(View view, String imagePath);
    }

    /** One block: text, or a picture with its size. */
    public static class EditData {
        public String inputStr;
        public String imagePath;
        public int width;
        public int height;

        public boolean isText() {
            return TextUtils.isEmpty(imagePath);
        }
    }

    public void setOnRtImageClickListener(OnRtImageClickListener listener) {
        onRtImageClickListener = listener;
    }

    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    public boolean isLastEditText() {
        int count = allLayout.getChildCount();
        return count > 0 && allLayout.getChildAt(count - 1) instanceof EditText;
    }

    public void clearAllLayout() {
        allLayout.removeAllViews();
        lastFocusEdit = null;
    }

    public int getImageCount() {
        int count = 0;
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            if (allLayout.getChildAt(i) instanceof RelativeLayout) count++;
        }
        return count;
    }

    /** Characters of text in all blocks. */
    public int getTextNumber() {
        int count = 0;
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            if (child instanceof EditText) count += ((EditText) child).length();
        }
        return count;
    }

    public List<EditData> buildEditData() {
        List<EditData> list = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                data.inputStr = ((EditText) child).getText().toString();
            } else if (child.getTag() instanceof EditData) {
                EditData image = (EditData) child.getTag();
                data.imagePath = image.imagePath;
                data.width = image.width;
                data.height = image.height;
            }
            list.add(data);
        }
        return list;
    }

    public void addEditTextAtIndex(int index, CharSequence editStr) {
        EditText edit = new EditText(getContext());
        edit.setBackgroundColor(Color.TRANSPARENT);
        edit.setText(editStr);
        edit.setGravity(gravity);
        if (typeface != null) edit.setTypeface(typeface);
        edit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) lastFocusEdit = (EditText) v;
        });
        allLayout.addView(edit, index, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (lastFocusEdit == null) lastFocusEdit = edit;
    }

    public void addImageViewAtIndex(int index, EditData data) {
        RelativeLayout container = new RelativeLayout(getContext());
        container.setTag(data);
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> {
            if (onRtImageClickListener != null) onRtImageClickListener.onRtImageClick(v, data.imagePath);
        });
        container.addView(image, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(getContext());
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        close.setPadding(16, 0, 16, 0);
        close.setOnClickListener(v -> onImageCloseClick(container));
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        container.addView(close, closeParams);
        allLayout.addView(container, index, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = data.width > 0 && data.height > 0 ? (int) ((long) width * data.height / data.width) : width / 2;
        XRichText.getInstance().loadImage(data.imagePath, image, height);
    }

    /** Puts the picture at the cursor: the text after the cursor moves below it. */
    public void insertImage(String imagePath) {
        EditData data = new EditData();
        data.imagePath = imagePath;
        EditText edit = lastFocusEdit;
        if (edit == null || edit.getParent() != allLayout) {
            addImageViewAtIndex(getLastIndex(), data);
            addEditTextAtIndex(getLastIndex(), "");
            return;
        }
        Editable text = edit.getText();
        int cursor = Math.max(edit.getSelectionStart(), 0);
        CharSequence after = text.subSequence(cursor, text.length());
        int index = allLayout.indexOfChild(edit);
        if (text.length() == 0) {
            addImageViewAtIndex(index, data);
        } else {
            text.delete(cursor, text.length());
            addImageViewAtIndex(index + 1, data);
            addEditTextAtIndex(index + 2, after);
        }
        if (!isLastEditText()) addEditTextAtIndex(getLastIndex(), "");
    }

    /** Removes a picture's container and joins the text blocks on either side of it. */
    public void onImageCloseClick(View view) {
        int index = allLayout.indexOfChild(view);
        if (index < 0) return;
        allLayout.removeView(view);
        View before = allLayout.getChildAt(index - 1);
        View after = allLayout.getChildAt(index);
        if (before instanceof EditText && after instanceof EditText) {
            EditText first = (EditText) before;
            CharSequence rest = ((EditText) after).getText();
            if (rest.length() > 0) {
                first.append(first.length() > 0 ? "\n" : "");
                first.append(rest);
            }
            allLayout.removeView(after);
            if (lastFocusEdit == after) lastFocusEdit = first;
        }
    }

    public void setTypeFace(Typeface typeface) {
        this.typeface = typeface;
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            if (child instanceof EditText) ((EditText) child).setTypeface(typeface);
        }
    }

    /** Aligns the text of every block. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            if (child instanceof EditText) ((EditText) child).setGravity(gravity);
        }
    }

    public int getGravity() {
        return gravity;
    }
}
