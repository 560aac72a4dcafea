/*
 * Builds a named colour theme as a set of option objects in the "Colors" group, one per screen
 * element such as background, text, selection, hyperlinks, header and footer labels and
 * load-failure text. The constructor picks hard-coded ARGB defaults from the theme name and passes
 * each one through createColor, which forms the option id "theme:element". The dark theme sets its
 * own values throughout. Every other name shares the selection, link and failure colours and
 * varies only the wallpaper option, the background and one text colour that also feeds the header
 * and footer options.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import com.bytedance.sdk.commonsdk.biz.proguard.parser3.ArgbColor;
import com.bytedance.sdk.commonsdk.biz.proguard.text.StringUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.ColorOption;
import com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.StringOption;
import java.util.ArrayList;
import java.util.HashMap;

/** 色彩主题 */
public class ColorTheme {


  /**
   * Static and mutable, so every caller sees the same map, and HashMap does no locking of its own.
   */
  public static final HashMap<String, ColorTheme> themeRegistry;

  static {
    new ArrayList<>();
    themeRegistry = new HashMap<>();
  }

  /**
   * Theme names are matched with exact, case-sensitive equals. Any name that matches no branch,
   * including null, falls through to the last else and gets the same colours as "lite_yellow".
   * Because every field is final, each path must assign each field exactly once, which is why
   * every branch repeats its own palette and background lines.
   */
  public ColorTheme(String theme) {
    if ("defaultDark".equals(theme)) {
      palette = new StringOption("Colors", StringUtil.concat(theme, ":Wallpaper"), "");

      // The dark theme uses a near-black opaque background and white text at alpha 128. Its header
      // and footer labels are white at alpha 89, so they show dimmer than the body text.
      background = createColor(theme, "Background", 255, 8, 8, 8);
      selectionBackground = createColor(theme, "SelectionBackground", 255, 82, 131, 194);
      selectionForeground = createColor(theme, "SelectionForeground", 255, 116, 47, 13);
      highlighting = createColor(theme, "Highlighting", 255, 96, 96, 128);
      text = createColor(theme, "Text", 128, 255, 255, 255);
      hyperlink = createColor(theme, "Hyperlink", 255, 33, 51, 90);
      visitedHyperlink = createColor(theme, "VisitedHyperlink", 255, 200, 139, 255);
      createColor(theme, "HeaderAndFooterUnion", 255, 71, 71, 71);

      headerTitleOption = createColor(theme, "HeaderTitleOption", 89, 255, 255, 255);
      footerTitleOption = createColor(theme, "FooterTitleOption", 89, 255, 255, 255);
      footerBatteryOption = createColor(theme, "FooterBatteryOption", 89, 255, 255, 255);

      failedTitleText = createColor(theme, "FailedTitleText", 255, 102, 102, 102);
      failedContentText = createColor(theme, "FailedContentText", 255, 66, 69, 66);
      failedButtonText = createColor(theme, "FailedButtonText", 255, 102, 102, 102);
      createColor(theme, "FailedSubRegionButtonText", 255, 82, 86, 82);
      hyperbonus = createColor(theme, "Hyperbonus", 255, 68, 68, 68);

    } else {
      // All light themes share these values whatever their name. Only the background and text
      // colours vary further down.
      selectionBackground = createColor(theme, "SelectionBackground", 255, 82, 131, 194);
      selectionForeground = createColor(theme, "SelectionForeground", 255, 255, 85, 25);
      highlighting = createColor(theme, "Highlighting", 255, 255, 192, 128);
      hyperlink = createColor(theme, "Hyperlink", 255, 60, 103, 180);
      visitedHyperlink = createColor(theme, "VisitedHyperlink", 255, 200, 139, 255);
      createColor(theme, "HeaderAndFooterUnion", 112, 0, 0, 0);
      // These are declared without initial values, so Java's definite-assignment rule forces every
      // branch below to set all four before the text option is built.
      int textAlpha;
      int textRed;
      int textGreen;
      int textBlue;
      // Several names map to identical colours: "memory" and "lite_pick", "gray" and "lite_gray",
      // "eye_friendly" and "lite_green", "darkyellow" and "lite_brown", and "lite_yellow" and the
      // fallback. "simple" differs from "gray" only in its lighter background of 245.
      if ("memory".equals(theme)) {
        palette = new StringOption("Colors", StringUtil.concat(theme, ":Wallpaper"), "");

        background = createColor(theme, "Background", 255, 240, 219, 220);
        textAlpha = 255;
        textRed = 126;
        textGreen = 42;
        textBlue = 43;
      } else if ("gray".equals(theme)) {
        palette = new StringOption("Colors", StringUtil.concat(theme, ":Wallpaper"), "");

        background = createColor(theme, "Background", 255, 224, 224, 224);
        textAlpha = 214;
        textRed = 0;
        textGreen = 0;
        textBlue = 0;
      } else if ("simple".equals(theme)) {
        palette = new StringOption("Colors", StringUtil.concat(theme, ":Wallpaper"), "");
        background = createColor(theme, "Background", 255, 245, 245, 245);

        textAlpha = 214;
        textRed = 0;
        textGreen = 0;
        textBlue = 0;
      } else if ("eye_friendly".equals(theme)) {
        palette = new StringOption("Colors", StringUtil.concat(theme, ":Wallpaper"), "");
        background = createColor(theme, "Background", 255, 204, 231, 202);

        textAlpha = 255;
        textRed = 29;
        textGreen = 50;
        textBlue = 27;
      } else if ("darkyellow".equals(theme)) {
        palette = new StringOption("Colors", StringUtil.concat(theme, ":Wallpaper"), "");
        background = createColor(theme, "Background", 255, 237, 200, 151);
        textAlpha = 255;
        textRed = 78;
        textGreen = 48;
        textBlue = 14;
      } else if ("lite_green".equals(theme)) {
        palette = new StringOption("Colors", StringUtil.concat(theme, ":Wallpaper"), "");
        background = createColor(theme, "Background", 255, 204, 231, 202);
        textAlpha = 255;
        textRed = 29;
        textGreen = 50;
        textBlue = 27;
      } else if ("lite_gray".equals(theme)) {
        palette = new StringOption("Colors", StringUtil.concat(theme, ":Wallpaper"), "");

        background = createColor(theme, "Background", 255, 224, 224, 224);
        textAlpha = 214;
        textRed = 0;
        textGreen = 0;
        textBlue = 0;
      } else if ("lite_brown".equals(theme)) {
        palette = new StringOption("Colors", StringUtil.concat(theme, ":Wallpaper"), "");
        background = createColor(theme, "Background", 255, 237, 200, 151);
        textAlpha = 255;
        textRed = 78;
        textGreen = 48;
        textBlue = 14;
      } else if ("lite_yellow".equals(theme)) {
        palette = new StringOption("Colors", StringUtil.concat(theme, ":Wallpaper"), "");
        background = createColor(theme, "Background", 255, 250, 237, 209);
        textAlpha = 255;
        textRed = 83;
        textGreen = 60;
        textBlue = 9;
      } else if ("lite_pick".equals(theme)) {
        palette = new StringOption("Colors", StringUtil.concat(theme, ":Wallpaper"), "");
        background = createColor(theme, "Background", 255, 240, 219, 220);
        textAlpha = 255;
        textRed = 126;
        textGreen = 42;
        textBlue = 43;
      } else {
        palette = new StringOption("Colors", StringUtil.concat(theme, ":Wallpaper"), "");
        background = createColor(theme, "Background", 255, 250, 237, 209);
        textAlpha = 255;
        textRed = 83;
        textGreen = 60;
        textBlue = 9;
      }
      // The text option uses the chosen alpha, while the header, footer and battery options reuse
      // only its RGB with a fixed alpha of 138. For "memory" that gives text (255,126,42,43) and
      // header (138,126,42,43). For "gray" it gives text (214,0,0,0) and header (138,0,0,0).
      text = createColor(theme, "Text", textAlpha, textRed, textGreen, textBlue);
      headerTitleOption = createColor(theme, "HeaderTitleOption", 138, textRed, textGreen, textBlue);
      footerTitleOption = createColor(theme, "FooterTitleOption", 138, textRed, textGreen, textBlue);
      footerBatteryOption = createColor(theme, "FooterBatteryOption", 138, textRed, textGreen, textBlue);

      // The failure-screen colours are fixed greys shared by all non-dark themes, independent of
      // the text colour chosen above.
      failedTitleText = createColor(theme, "FailedTitleText", 255, 102, 102, 102);
      failedContentText = createColor(theme, "FailedContentText", 255, 99, 99, 99);
      failedButtonText = createColor(theme, "FailedButtonText", 255, 102, 102, 102);
      createColor(theme, "FailedSubRegionButtonText", 255, 33, 33, 33);
      hyperbonus = createColor(theme, "Hyperbonus", 255, 170, 147, 136);

    }
  }


  /** 壁纸 */
  public final StringOption palette;

  // 背景色
  public final ColorOption background;
  // 选中的背景
  public final ColorOption selectionBackground;
  // 选中文字颜色
  public final ColorOption selectionForeground;
  // 高亮
  public final ColorOption highlighting;
  // 文字
  public final ColorOption text;
  // 超链接
  public final ColorOption hyperlink;
  // 已经浏览过的超链接
  public final ColorOption visitedHyperlink;
  // 头部标题选项
  public final ColorOption headerTitleOption;
  // 底部标题选项
  public final ColorOption footerTitleOption;
  // 底部电池
  public final ColorOption footerBatteryOption;
  // 加载失败标题文本
  public final ColorOption failedTitleText;
  // 加载失败内容文本
  public final ColorOption failedContentText;
  // 加载失败按钮文本
  public final ColorOption failedButtonText;
  /**
   * Set to (255,68,68,68) for the dark theme and (255,170,147,136) for every other name.
   */
  public final ColorOption hyperbonus;

  /**
   * Builds an option in the "Colors" group with id "theme:id", for example "memory:Background".
   * The ArgbColor arguments are ordered alpha, red, green, blue, each expected in 0..255.
   */
  public static ColorOption createColor(
      String theme, String id, int a, int r, int g, int b) {
    // The key is built by plain string concatenation, so a null theme or id appears as the text
    // "null", for example "null:Background".
    return new ColorOption(
            "Colors", theme + ":" + id, new ArgbColor(a, r, g, b));
  }
}
