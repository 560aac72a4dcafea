/*
 * Lists where a book came from; the constants carry no data and the constructor does nothing.
 */
package app.book.source;

import com.bytedance.sdk.commonsdk.biz.proguard.base2.NoProguard;

/**
 * Swan 来源于小程序
 * Browser 来源于Lite-aar其他浏览器入口
 */
public enum BookSource implements NoProguard {

    SWAN, BROWSER,  LIGHT,OTHER,NA;

    BookSource() {

    }
}
