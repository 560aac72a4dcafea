package noveluniversalimageloader.core;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import image.loader.assist.QueueType;

/**
 * The novel image loader's configuration: its copy of the image loader library under other names,
 * so it hands on to the library's configuration (config).
 */
public final class ImageLoaderConfiguration {
    public final com.nostra13.universalimageloader.core.ImageLoaderConfiguration config;

    ImageLoaderConfiguration(com.nostra13.universalimageloader.core.ImageLoaderConfiguration config) {
        this.config = config;
    }

    /** The library's builder under the copy's method names; each setter returns this builder. */
    public static class Builder {
        public final com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder builder;

        public Builder(Context context) {
            builder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context);
        }

        /** The disk cache's file name generator. */
        public Builder HATDArĆHATDArƃĆ(FileNameGenerator generator) {
            builder.diskCacheFileNameGenerator(generator);
            return this;
        }

        /** The memory cache. */
        public Builder EeKkXgĄEeKkXgϮĄ(MemoryCache memoryCache) {
            builder.memoryCache(memoryCache);
            return this;
        }

        /** The memory cache size in bytes. */
        public Builder SiZbĐSiZbۇĐ(int bytes) {
            builder.memoryCacheSize(bytes);
            return this;
        }

        /** The disk cache size in bytes. */
        public Builder pv4ItZĂpv4ItZޒĂ(int bytes) {
            builder.diskCacheSize(bytes);
            return this;
        }

        /** The loader threads' priority (3 is Thread.NORM_PRIORITY - 2). */
        public Builder D1FGaĒD1FGaμĒ(int priority) {
            builder.threadPriority(priority);
            return this;
        }

        /** Keeps one size of each image in the memory cache. */
        public Builder NJX34ďNJX34Ѧď() {
            builder.denyCacheImageMultipleSizesInMemory();
            return this;
        }

        /** The order queued loads run in. */
        public Builder r1xziFćr1xziFɣć(QueueType type) {
            builder.tasksProcessingOrder(type == QueueType.LIFO ? QueueProcessingType.LIFO : QueueProcessingType.FIFO);
            return this;
        }

        /** Writes the loader's debug log lines. */
        public Builder sdE0CđsdE0Cමđ() {
            builder.writeDebugLogs();
            return this;
        }

        public ImageLoaderConfiguration ZZvbyċZZvbyઝċ() {
            return new ImageLoaderConfiguration(builder.build());
        }
    }
}
