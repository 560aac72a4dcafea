package com.dream.core;

import androidx.core.content.FileProvider;

public class DreamFileProvider extends FileProvider {
}
