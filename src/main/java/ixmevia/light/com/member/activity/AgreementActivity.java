package ixmevia.light.com.member.activity;

/**
 * 用户协议页：与 WebviewActivity 是同一个界面（extra "code" / "title"）。
 */
public class AgreementActivity extends WebviewActivity {
}
