// Stand-in for the Umeng one-click phone sign-in SDK's sign-in page look settings; not served by Maven Central.
// The settings are kept by name (the setter's name without "set") for whoever draws the page.
package com.umeng.umverify.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

public class UMAuthUIConfig {
    private final Bundle values;
    private final Drawable webNavReturnImg;

    private UMAuthUIConfig(Builder b) {
        values = new Bundle(b.values);
        webNavReturnImg = b.webNavReturnImg;
    }

    public Bundle getValues() {
        return values;
    }

    public Drawable getWebNavReturnImg() {
        return webNavReturnImg;
    }

    public static class Builder {
        private final Bundle values = new Bundle();
        private Drawable webNavReturnImg;

        public Builder setDialogHeight(int value) {
            values.putInt("DialogHeight", value);
            return this;
        }

        public Builder setDialogWidth(int value) {
            values.putInt("DialogWidth", value);
            return this;
        }

        public Builder setLogBtnHeight(int value) {
            values.putInt("LogBtnHeight", value);
            return this;
        }

        public Builder setLogBtnMarginLeftAndRight(int value) {
            values.putInt("LogBtnMarginLeftAndRight", value);
            return this;
        }

        public Builder setLogBtnOffsetY(int value) {
            values.putInt("LogBtnOffsetY", value);
            return this;
        }

        public Builder setLogBtnTextSize(int value) {
            values.putInt("LogBtnTextSize", value);
            return this;
        }

        public Builder setLogBtnWidth(int value) {
            values.putInt("LogBtnWidth", value);
            return this;
        }

        public Builder setLogoHeight(int value) {
            values.putInt("LogoHeight", value);
            return this;
        }

        public Builder setLogoOffsetY(int value) {
            values.putInt("LogoOffsetY", value);
            return this;
        }

        public Builder setLogoWidth(int value) {
            values.putInt("LogoWidth", value);
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            values.putInt("NumFieldOffsetY", value);
            return this;
        }

        public Builder setNumberSize(int value) {
            values.putInt("NumberSize", value);
            return this;
        }

        public Builder setPrivacyOffsetY_B(int value) {
            values.putInt("PrivacyOffsetY_B", value);
            return this;
        }

        public Builder setPrivacyTextSize(int value) {
            values.putInt("PrivacyTextSize", value);
            return this;
        }

        public Builder setScreenOrientation(int value) {
            values.putInt("ScreenOrientation", value);
            return this;
        }

        public Builder setSloganOffsetY(int value) {
            values.putInt("SloganOffsetY", value);
            return this;
        }

        public Builder setSloganTextSize(int value) {
            values.putInt("SloganTextSize", value);
            return this;
        }

        public Builder setStatusBarColor(int value) {
            values.putInt("StatusBarColor", value);
            return this;
        }

        public Builder setStatusBarUIFlag(int value) {
            values.putInt("StatusBarUIFlag", value);
            return this;
        }

        public Builder setSwitchOffsetY(int value) {
            values.putInt("SwitchOffsetY", value);
            return this;
        }

        public Builder setWebNavColor(int value) {
            values.putInt("WebNavColor", value);
            return this;
        }

        public Builder setWebNavTextColor(int value) {
            values.putInt("WebNavTextColor", value);
            return this;
        }

        public Builder setWebNavTextSize(int value) {
            values.putInt("WebNavTextSize", value);
            return this;
        }

        public Builder setCheckboxHidden(boolean value) {
            values.putBoolean("CheckboxHidden", value);
            return this;
        }

        public Builder setDialogBottom(boolean value) {
            values.putBoolean("DialogBottom", value);
            return this;
        }

        public Builder setLightColor(boolean value) {
            values.putBoolean("LightColor", value);
            return this;
        }

        public Builder setLogBtnToastHidden(boolean value) {
            values.putBoolean("LogBtnToastHidden", value);
            return this;
        }

        public Builder setLogoHidden(boolean value) {
            values.putBoolean("LogoHidden", value);
            return this;
        }

        public Builder setNavHidden(boolean value) {
            values.putBoolean("NavHidden", value);
            return this;
        }

        public Builder setNavReturnHidden(boolean value) {
            values.putBoolean("NavReturnHidden", value);
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            values.putBoolean("PrivacyState", value);
            return this;
        }

        public Builder setSwitchAccHidden(boolean value) {
            values.putBoolean("SwitchAccHidden", value);
            return this;
        }

        public Builder setLogBtnBackgroundPath(String value) {
            values.putString("LogBtnBackgroundPath", value);
            return this;
        }

        public Builder setLogoImgPath(String value) {
            values.putString("LogoImgPath", value);
            return this;
        }

        public Builder setPageBackgroundPath(String value) {
            values.putString("PageBackgroundPath", value);
            return this;
        }

        public Builder setSloganText(String value) {
            values.putString("SloganText", value);
            return this;
        }

        public Builder setVendorPrivacyPrefix(String value) {
            values.putString("VendorPrivacyPrefix", value);
            return this;
        }

        public Builder setVendorPrivacySuffix(String value) {
            values.putString("VendorPrivacySuffix", value);
            return this;
        }

        public Builder setAppPrivacyOne(String first, String second) {
            values.putStringArray("AppPrivacyOne", new String[]{first, second});
            return this;
        }

        public Builder setAppPrivacyTwo(String first, String second) {
            values.putStringArray("AppPrivacyTwo", new String[]{first, second});
            return this;
        }

        public Builder setAuthPageActIn(String first, String second) {
            values.putStringArray("AuthPageActIn", new String[]{first, second});
            return this;
        }

        public Builder setAuthPageActOut(String first, String second) {
            values.putStringArray("AuthPageActOut", new String[]{first, second});
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            values.putIntArray("AppPrivacyColor", new int[]{baseColor, linkColor});
            return this;
        }

        public Builder setWebNavReturnImgDrawable(Drawable drawable) {
            this.webNavReturnImg = drawable;
            return this;
        }

        public UMAuthUIConfig create() {
            return new UMAuthUIConfig(this);
        }
    }
}
