/*
 * Wraps an HTML fragment in a full page whose viewport matches the device width and whose images
 * shrink to fit that width while keeping their proportions.
 */
package ixmevia.light.com.member.view;

/**
 * 富文本适配 WebView：图片按屏幕宽度缩放
 */
public class HtmlFormat {

    public static String getNewContent(String html) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto}</style>"
                + "</head><body>" + html + "</body></html>";
    }
}
