package org.geometerplus.zlibrary.text.model;

/** The text of one book or chapter as the engine lays it out: paragraphs and their lengths. */
public interface ZLTextModel {
}
