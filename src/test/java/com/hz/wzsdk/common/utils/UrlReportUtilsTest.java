package com.hz.wzsdk.common.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.commonsdk.biz.proguard.b3aCu4a4b3aCu7b0u4a4.ErrorBusinessDao;
import com.bytedance.sdk.commonsdk.biz.proguard.b3aCu4a4b3aCu7b0u4a4.ErrorBusinessManager;
import com.hz.wzsdk.common.http.ErrorBusinessBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.BackendServer;

/** Stored business errors are uploaded once: the accepted records leave the store. */
@RunWith(RobolectricTestRunner.class)
public class UrlReportUtilsTest {
    @Test
    public void acceptedUploadRemovesStoredErrors() throws Exception {
        BackendServer server = BackendServer.start(18080);
        AtomicInteger reports = new AtomicInteger();
        BackendServer.register("/app/api/wz/error/business/report", r -> {
            reports.incrementAndGet();
            return "";
        });
        try {
            ErrorBusinessDao dao = ErrorBusinessManager.getInstance().getErrorBusinessDao();
            ErrorBusinessBean bean = new ErrorBusinessBean();
            bean.setUrl("/app/api/x");
            dao.insert(bean);
            UrlReportUtils.uploadBizError();
            for (int i = 0; i < 200 && (reports.get() == 0 || !dao.queryAll().isEmpty()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals(1, reports.get());
            assertEquals(0, dao.queryAll().size());
        } finally {
            server.stop();
        }
    }
}
