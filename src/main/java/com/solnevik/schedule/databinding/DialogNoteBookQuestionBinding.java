/*
 * Gives typed access to the ten required child views of the dialog_note_book_question layout,
 * whose root is a ConstraintLayout. The inflate overloads create the tree and pass its root to
 * bind. bind looks up each child by ID in a fixed sequence and only builds the binding when all
 * are found. The root is stored both as the private rootView returned by getRoot and as the public
 * rootLayout, the same instance.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogNoteBookQuestionBinding implements ViewBinding {
    @NonNull
    public final ImageView closeImg;
    /**
     * Declared as MotionLayout, so the view with ID contentLayout must be a MotionLayout or a
     * subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final MotionLayout contentLayout;
    @NonNull
    public final ImageView flagImage;
    @NonNull
    public final EditText questionAnswerEdt;
    @NonNull
    public final RecyclerView questionList;
    @NonNull
    public final TextView questionTv;
    /**
     * Same object as rootLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Space space;
    @NonNull
    public final TextView sureBtn;
    @NonNull
    public final TextView tipsTv;
    @NonNull
    public final TextView titleTv;

    /**
     * Parameter order must match the call in bind: rootLayout sits between questionTv and space,
     * not at the front with rootView.
     */
    private DialogNoteBookQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImg, @NonNull MotionLayout contentLayout, @NonNull ImageView flagImage, @NonNull EditText questionAnswerEdt, @NonNull RecyclerView questionList, @NonNull TextView questionTv, @NonNull ConstraintLayout rootLayout, @NonNull Space space, @NonNull TextView sureBtn, @NonNull TextView tipsTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.closeImg = closeImg;
        this.contentLayout = contentLayout;
        this.flagImage = flagImage;
        this.questionAnswerEdt = questionAnswerEdt;
        this.questionList = questionList;
        this.questionTv = questionTv;
        this.rootLayout = rootLayout;
        this.space = space;
        this.sureBtn = sureBtn;
        this.tipsTv = tipsTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogNoteBookQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and has no parent-based layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoteBookQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater size the root's layout params
        // for that parent, while addView below does the attaching. When attachToParent is true,
        // parent must not be null.
        View root = inflater.inflate(R.layout.dialog_note_book_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNoteBookQuestionBinding bind(@NonNull View rootView) {
        // i tracks the ID under test through ten nested checks. If closeImg through questionTv are
        // found but space is missing, i has just been set to R.id.space, and that name goes into
        // the exception.
        int i = R.id.closeImg;
        ImageView closeImg = (ImageView) rootView.findViewById(R.id.closeImg);
        if (closeImg != null) {
            i = R.id.contentLayout;
            MotionLayout contentLayout = (MotionLayout) rootView.findViewById(R.id.contentLayout);
            if (contentLayout != null) {
                i = R.id.flagImage;
                ImageView flagImage = (ImageView) rootView.findViewById(R.id.flagImage);
                if (flagImage != null) {
                    i = R.id.questionAnswerEdt;
                    // Each cast assumes the layout declares that ID with a matching type; a
                    // mismatch throws ClassCastException rather than the missing-view exception.
                    EditText questionAnswerEdt = (EditText) rootView.findViewById(R.id.questionAnswerEdt);
                    if (questionAnswerEdt != null) {
                        i = R.id.questionList;
                        RecyclerView questionList = (RecyclerView) rootView.findViewById(R.id.questionList);
                        if (questionList != null) {
                            i = R.id.questionTv;
                            TextView questionTv = (TextView) rootView.findViewById(R.id.questionTv);
                            if (questionTv != null) {
                                // The root cast runs after questionTv is found and before space is
                                // looked up. A root that is not a ConstraintLayout fails here, and
                                // the later lookups never run.
                                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                i = R.id.space;
                                Space space = (Space) rootView.findViewById(R.id.space);
                                if (space != null) {
                                    i = R.id.sureBtn;
                                    TextView sureBtn = (TextView) rootView.findViewById(R.id.sureBtn);
                                    if (sureBtn != null) {
                                        i = R.id.tipsTv;
                                        TextView tipsTv = (TextView) rootView.findViewById(R.id.tipsTv);
                                        if (tipsTv != null) {
                                            i = R.id.titleTv;
                                            TextView titleTv = (TextView) rootView.findViewById(R.id.titleTv);
                                            if (titleTv != null) {
                                                // rootView is cast again here; it yields the same
                                                // object as rootLayout.
                                                return new DialogNoteBookQuestionBinding((ConstraintLayout) rootView, closeImg, contentLayout, flagImage, questionAnswerEdt, questionList, questionTv, rootLayout, space, sureBtn, tipsTv, titleTv);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing ID is reported, even if several views are absent.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
