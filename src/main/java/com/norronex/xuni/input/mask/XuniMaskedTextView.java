/*
 * Android EditText that keeps its text in step with a Mask object built from the mask string and
 * the first prompt character. A TextWatcher splits each edit into replaced, added and deleted
 * characters, applies them to the Mask, and writes the Mask's rendered output back with the
 * watcher detached. It then moves the cursor to the position the Mask reports and raises a
 * textChanged event carrying the old and new text. setMask, setPromptChar and setValue rebuild or
 * refill the Mask and render it the same way.
 */
package com.norronex.xuni.input.mask;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.norronex.xuni.core.Event;
import com.norronex.xuni.core.view.FlexFrameLayout;
import com.norronex.xuni.input.R;

public class XuniMaskedTextView extends EditText {

    //region fields
    private String mask;
    /**
     * Stays null until a non-empty mask is given, and getValue and isMaskFull read it without a
     * check, so a mask must be set first.
     */
    private Mask maskObject;
    private String value;
    private boolean maskFull=false;
    /**
     * Stored as a string, but only its first character is passed to Mask.
     */
    private String promptChar="_";

    /*
     * 粘贴后是否按照整体替换的策略进行处理
     * True,按照整体替换插入内容
     * False, 按照多次单字符插入的策略插入内容
     */
    private boolean isReplaceMode=false;

    //endregion

    //region implements
    public XuniMaskedTextView(Context context) {
        this(context, null);
    }

    public XuniMaskedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XuniMaskedTextView);
        mask = a.getString(R.styleable.XuniMaskedTextView_mask);
        // The attribute replaces the default "_" only when it is non-empty.
        String promptChar= a.getString(R.styleable.XuniMaskedTextView_promptChar);
        if(promptChar!=null&&promptChar.length()>0)
            this.promptChar = promptChar;
        // init runs while the styled attributes are still open, and they are recycled right after
        // it.
        init();
        a.recycle();
    }

    private void init() {
        // A null or empty mask leaves any earlier Mask object and the current text untouched.
        if (mask != null && !mask.isEmpty()) {
            maskObject = new Mask(mask,promptChar.charAt(0));
            String output = maskObject.getOutPut(false);
            internalSetText(output);
        }
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
        init();
    }

    /**
     * 绕开内部事件，设置Text属性; 重要！！！！
     */
    private void internalSetText(String text) {
        // Detaching the watcher keeps the rendered text from being treated as a user edit, which
        // would feed it back into the Mask. The watcher is only ever attached here, so a view that
        // never gets a mask never has it attached.
        this.removeTextChangedListener(textWatcher);
        this.setText(text);
        this.addTextChangedListener(textWatcher);
    }

    /**
     * 返回当前掩码文本框是否填写正确
     * 注意:此方法每次都会触发Mask.isValid,有一定消耗
     */
    public boolean isMaskFull() {
        // Runs the full Mask validation on every call and caches the result in maskFull.
        maskFull = maskObject.isValid();
        return maskFull;
    }
    public String getPromptChar() {
        return promptChar;
    }

    public void setPromptChar(String promptString) {
        promptChar = promptString;
        init();
    }

    /**
     * 获取不包含提示符（promptChar）的全部输入字符。
     */
    public String getValue() {
        value = maskObject.getOutPut(true);
        return value;
    }

    /**
     * 设置Value值
     */
    public void setValue(String value) {

        this.value = value;
        if (maskObject != null) {
            // Clears every slot, then inserts the whole value from position 0, so old input never
            // mixes with the new value.
            maskObject.deleteAll();
            maskObject.add(0, value, true);
            // 设置掩码值
            String output = maskObject.getOutPut(false);
            internalSetText(output);
        } else {
            // With no mask the value goes straight in as plain text; no watcher is attached in
            // this state.
            setText(value);
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 检查授权
        FlexFrameLayout.checkLicense(getContext(), this.isInEditMode());
    }
    //endregion

    //region 事件
    private Event textChanged = new Event();

    private TextWatcher textWatcher = new TextWatcher() {
        // 用来存储旧字符，来计算当前改变的字符串内容
        CharSequence oldText;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            // Copied to a String so the old text survives the edit that follows.
            oldText = charSequence.toString();
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            // 计算文本变化
            TextChangeInfo textChangeInfo = MaskUtil.GetTextChange(oldText, charSequence, getSelectionStart());
            // 用于缓冲新输入的内容
            String replacedSymbols = "";
            String addedSymbols = "";
            int deletedSymbolsCount = 0;
            // Overlapping characters count as replacements. Example: pasting "abc" over a
            // one-character selection gives added 3 and removed 1, so replCount is 1 and "bc"
            // becomes the added part. Deleting two characters gives added 0 and removed 2, so 2
            // characters are deleted.
            int replCount = Math.min(textChangeInfo.addedLength, textChangeInfo.removedLength);
            // 获取替换掉项
            for (int idx = textChangeInfo.offset; idx < textChangeInfo.offset + replCount; idx++) {
                replacedSymbols += charSequence.charAt(idx);
            }
            if (textChangeInfo.addedLength > textChangeInfo.removedLength) {// 添加
                int addedOffset = textChangeInfo.offset + replCount;
                int addedCount = textChangeInfo.addedLength - textChangeInfo.removedLength;
                // 获取新增项
                for (int idx = addedOffset; idx < addedOffset + addedCount; idx++) {
                    addedSymbols += charSequence.charAt(idx);
                }
            } else {
                deletedSymbolsCount = textChangeInfo.removedLength - textChangeInfo.addedLength;
            }

            // 处理替换逻辑
            int cursor = maskObject.replace(textChangeInfo.offset, replacedSymbols);
            if (cursor != -1) {
                // 处理添加逻辑
                if (addedSymbols.length() > 0) {
                    cursor = maskObject.add(textChangeInfo.offset + replCount, addedSymbols);
                }
                // 处理删除逻辑
                else if (deletedSymbolsCount > 0) {
                    cursor = maskObject.delete(textChangeInfo.offset + replCount, deletedSymbolsCount);
                }
            }


            // 重新渲染
            String output = maskObject.getOutPut(false);
            // The text is always rewritten from the Mask, so characters the Mask refused disappear
            // from the view.
            internalSetText(output);

            // 同步光标位置
            if (cursor != -1) {
                // When the Mask gave no position, the cursor falls back to where the change
                // started.
                setSelection(cursor);
            } else {
                setSelection(start);
            }

            // 触发事件
            TextChangedEventArgs args = new TextChangedEventArgs(oldText.toString(), charSequence.toString());
            // The event is raised after the text and cursor have been updated, and it reports the
            // text from before the edit and the raw text as the user typed it.
            XuniMaskedTextView.this.onTextChanged(args);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Forwards the event args to every handler registered on textChanged, with this view as the
     * sender.
     */
    public void onTextChanged(TextChangedEventArgs e) {

        textChanged.raise(this, e);

    }
    //endregion

}
