package obrarex.kyaw_htut.cutgo_team.htmltester.undo_redo;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Records the text changes of a TextView from the moment it is made. undo() and redo() step
 * back and forward through them; their own changes are not recorded, and a new edit after an
 * undo drops the edits that could still have been redone.
 */
public class TextViewUndoRedo {
    private final TextView mTextView;
    private final ArrayList<Edit> mHistory = new ArrayList<Edit>();
    /** How many edits of mHistory are applied to the text. */
    private int mPosition = 0;
    private boolean mIsUndoOrRedo = false;

    public TextViewUndoRedo(TextView textView) {
        mTextView = textView;
        mTextView.addTextChangedListener(new TextWatcher() {
            private String mBefore;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mBefore = s.subSequence(start, start + count).toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mIsUndoOrRedo) {
                    return;
                }
                while (mHistory.size() > mPosition) {
                    mHistory.remove(mHistory.size() - 1);
                }
                mHistory.add(new Edit(start, mBefore, s.subSequence(start, start + count).toString()));
                mPosition++;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void undo() {
        if (mPosition > 0) {
            Edit edit = mHistory.get(--mPosition);
            replace(edit.start, edit.after, edit.before);
        }
    }

    public void redo() {
        if (mPosition < mHistory.size()) {
            Edit edit = mHistory.get(mPosition++);
            replace(edit.start, edit.before, edit.after);
        }
    }

    private void replace(int start, String from, String to) {
        Editable text = mTextView.getEditableText();
        mIsUndoOrRedo = true;
        text.replace(start, start + from.length(), to);
        mIsUndoOrRedo = false;
        Selection.setSelection(text, start + to.length());
    }

    private static class Edit {
        final int start;
        final String before, after;

        Edit(int start, String before, String after) {
            this.start = start;
            this.before = before;
            this.after = after;
        }
    }
}
