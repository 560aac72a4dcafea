package app.download.db;

import com.bytedance.sdk.commonsdk.biz.proguard.base2.NoProguard;

/**
 * 下载的图书表字段信息
 */
public enum DownloadColumns implements NoProguard {
    /**
     * Constants are spelled in lower case, so name() gives each column name as written;
     * declaration order fixes ordinal().
     */
    _id,
    download_id,
    is_read,//是否已读
    gid,
    viewprogress,//阅读进度比
    viewposition,//阅读位置
    booktype,//图书类型
    contenttype,//内容类型
    bookname,//图书名称
    bookauthor,//图书作者
    bookcoverurl,//封面url
    booknewchapter,//最新章节名称
    bookupdatetime,//最后更新时间
    bookneednew,//是否有最新章节
    bookneednewtime,//检查最新章节的时间
    bookcurrentchapter,//当前章节索引
    bookreadtime,
    bookaccesstime,
    bookdownloadinfo,//下载信息
    booksrc,//数据来源
    attachment,
    lastcid,
    lastchapter,
    offlineurl,//离线包url
    offlineurltime,//下载离线包链接的时间
    bookfree,//图书是否免费
    autobuy,//自动购买
    txtid,//文件id
    uid,
    operatetime,//数据操作时间
    operatestatus,//数据操作状态
    currentcid,
    chapterprogress;//正在阅读的章节 滚动到的位置
}
