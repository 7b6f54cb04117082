/*
 * A modal consent dialog that shows a styled notice containing two tappable agreement links, plus
 * a cancel button and an agree button. The constructor sizes and centres the window and stores the
 * context. BaseDialog then calls onCreateView, which inflates the layout and hands it to initView
 * to wire the buttons and build the notice text. Agreeing dismisses the dialog and reports true
 * through ondialogResult, while cancelling dismisses it and ends the process. The two inner span
 * classes open the agreement screens and share the stored baseContext with the text-building code.
 */
package com.draletro.laibiproject.ysdialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.flyco.dialog.widget.base.BaseDialog

import ixmevia.light.com.member.R
import ixmevia.light.com.member.activity.AgreementActivity
import ixmevia.light.com.member.activity.WebviewActivity

class UserAgreementDialog(context: Context) : BaseDialog<UserAgreementDialog>(context)  {
    /**
     * Set in init from the constructor argument; initCBText and both span classes dereference it
     * with !!, relying on that assignment.
     */
    private var baseContext:Context?=null
    private var tvNoteDa: TextView? = null
    /**
     * Assign before the user taps agree; if it is null, agreeing only dismisses the dialog.
     */
    var ondialogResult: OnDialogResultCallback?=null
    private var tvCancleDa: TextView? = null
    private var tvAgreeDa: TextView? = null

    init {
        // The window can be null, in which case the sizing, gravity and animation setup is skipped
        // entirely.
        window?.run {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            decorView.setPadding(0, 0, 0, 0)
            val lp = attributes
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = lp
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.pop_add)
        }

        baseContext=context

    }


    /**
     * initView runs before the view is returned, so the listeners and the spanned text are in
     * place before the dialog first shows.
     */
    override fun onCreateView(): View {
        val inflate = View.inflate(mContext, R.layout.dialog_argeement, null)
        initView(inflate)
        return inflate
    }

    private fun initView(inflate: View) {
        tvNoteDa = inflate.findViewById(R.id.tv_note_da) as TextView
        tvCancleDa = inflate.findViewById(R.id.tv_cancle_da) as TextView
        tvAgreeDa = inflate.findViewById(R.id.tv_agree_da) as TextView
        // Cancel dismisses the dialog and then terminates the process with System.exit(0).
        tvCancleDa?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
                System.exit(0)
                onBackPressed()
            }
        })

        tvAgreeDa?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Dismisses first, then reports true with an empty string to the caller's
                // callback.
                dismiss()
                ondialogResult?.OnSelectListener(true,"")
            }
        })
        // With both of these disabled, the back key and outside touches cannot close the dialog;
        // only the two buttons can.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initCBText()
    }

    /**
     * Every span offset is the length of a prefix of the literal text, so the prefixes must match
     * it exactly. The first range runs from 0 to the length of the opening sentence. The service
     * link spans 8 more characters (《用户服务协议》), "和" adds 1, and the privacy link adds 6 (《隐私协议》).
     */
    private fun initCBText() {
        val text =
                "亲爱的用户，我们非常重视保护您的隐私，在使用瀛诺手语APP前，请认真阅读" + "《用户服务协议》" + "和" + "《隐私协议》" + "全部内容。我们需要取得您的同意，方可继续为您提供服务。"

        val styledText = SpannableStringBuilder(text)
        styledText.setSpan(ForegroundColorSpan(baseContext!!.resources.getColor(R.color.Color_333333)), 0, "亲爱的用户，我们非常重视保护您的隐私，在使用瀛诺手语APP前，请认真阅读".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The true flag makes the size 14dp rather than 14px, and each of the five segments gets
        // the same size span.
        styledText.setSpan(AbsoluteSizeSpan(14, true), 0, "亲爱的用户，我们非常重视保护您的隐私，在使用瀛诺手语APP前，请认真阅读".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 中间段落相关设置
        styledText.setSpan(ForegroundColorSpan(ContextCompat.getColor(baseContext!!, R.color.colorAccent)), "亲爱的用户，我们非常重视保护您的隐私，在使用瀛诺手语APP前，请认真阅读".length, "亲爱的用户，我们非常重视保护您的隐私，在使用瀛诺手语APP前，请认真阅读《用户服务协议》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        styledText.setSpan(AbsoluteSizeSpan(14, true), "亲爱的用户，我们非常重视保护您的隐私，在使用瀛诺手语APP前，请认真阅读".length, "亲爱的用户，我们非常重视保护您的隐私，在使用瀛诺手语APP前，请认真阅读《用户服务协议》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 末尾段落相关设置
        styledText.setSpan(ForegroundColorSpan(baseContext!!.resources.getColor(R.color.Color_333333)), "亲爱的用户，我们非常重视保护您的隐私，在使用瀛诺手语APP前，请认真阅读《用户服务协议》".length, "亲爱的用户，我们非常重视保护您的隐私，在使用瀛诺手语APP前，请认真阅读《用户服务协议》和".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        styledText.setSpan(AbsoluteSizeSpan(14, true), "亲爱的用户，我们非常重视保护您的隐私，在使用瀛诺手语APP前，请认真阅读《用户服务协议》".length, "亲爱的用户，我们非常重视保护您的隐私，在使用瀛诺手语APP前，请认真阅读《用户服务协议》和".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        styledText.setSpan(ForegroundColorSpan(Color.parseColor("#07C160")), "亲爱的用户，我们非常重视保护您的隐私，在使用瀛诺手语APP前，请认真阅读《用户服务协议》和".length, "亲爱的用户，我们非常重视保护您的隐私，在使用瀛诺手语APP前，请认真阅读《用户服务协议》和《隐私协议》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        styledText.setSpan(AbsoluteSizeSpan(14, true), "亲爱的用户，我们非常重视保护您的隐私，在使用瀛诺手语APP前，请认真阅读《用户服务协议》和".length, "亲爱的用户，我们非常重视保护您的隐私，在使用瀛诺手语APP前，请认真阅读《用户服务协议》和《隐私协议》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        styledText.setSpan(ForegroundColorSpan(baseContext!!.resources.getColor(R.color.Color_333333)), "亲爱的用户，我们非常重视保护您的隐私，在使用瀛诺手语APP前，请认真阅读《用户服务协议》和《隐私协议》".length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        styledText.setSpan(AbsoluteSizeSpan(14, true), "亲爱的用户，我们非常重视保护您的隐私，在使用瀛诺手语APP前，请认真阅读《用户服务协议》和《隐私协议》".length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // ClickableSpan.onClick only fires on taps when the TextView uses a LinkMovementMethod.
        tvNoteDa?.movementMethod = LinkMovementMethod.getInstance()
        styledText.setSpan(UserAgreementClick(), "亲爱的用户，我们非常重视保护您的隐私，在使用瀛诺手语APP前，请认真阅读".length, "亲爱的用户，我们非常重视保护您的隐私，在使用瀛诺手语APP前，请认真阅读《用户服务协议》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        styledText.setSpan(PrivacyPolicyClick(), "亲爱的用户，我们非常重视保护您的隐私，在使用瀛诺手语APP前，请认真阅读《用户服务协议》和".length,"亲爱的用户，我们非常重视保护您的隐私，在使用瀛诺手语APP前，请认真阅读《用户服务协议》和《隐私协议》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvNoteDa?.setText(styledText)
        // This keeps the RGB of #07C160 with alpha 0x33, so a pressed link gets a faint tint.
        tvNoteDa?.highlightColor=Color.parseColor("#3307C160")
    }

    override fun setUiBeforShow() {

    }
    /**
     * Opens AgreementActivity with a title extra and a code extra taken from the string literals.
     */
    inner class UserAgreementClick : ClickableSpan() {
        override fun onClick(widget: View) {
            baseContext!!.startActivity(Intent(baseContext,AgreementActivity::class.java).putExtra("title","用户服务协议").putExtra("code","yhxe"))

        }

        /**
         * super is not called, so only the colour is set and ClickableSpan's default underline is
         * not applied.
         */
        override fun updateDrawState(ds: TextPaint) {
            //链接文字颜色
            ds.color = ContextCompat.getColor(baseContext!!,R.color.colorAccent)
        }
    }
    /**
     * Opens WebviewActivity rather than AgreementActivity, passing the same two extra keys with
     * different values.
     */
    inner class PrivacyPolicyClick : ClickableSpan() {
        override fun onClick(widget: View) {
            baseContext!!.startActivity(Intent(baseContext, WebviewActivity::class.java).putExtra("title","隐私协议").putExtra("code","yszc"))
        }

        override fun updateDrawState(ds: TextPaint) {
            //链接文字颜色
            ds.color = ContextCompat.getColor(baseContext!!,R.color.colorAccent)
        }
    }
}
