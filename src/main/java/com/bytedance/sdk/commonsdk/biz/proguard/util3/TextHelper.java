/*
 * Small string-building and logging helpers. Most are a single concatenation or StringBuilder
 * chain. Several are aliases that delegate to newBuilderOf, newBuilderWithInt, newBuilderJoin3 or
 * appendJsonAndLog. A few touch Android: one moves an EditText cursor, some write to Log.d, and
 * one stores a value in ReaderSession. Helpers that take a StringBuilder append to the caller's
 * builder in place, so earlier content stays in the returned text.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util3;

import android.util.Log;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

import java.util.List;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public abstract class TextHelper {
  /**
   * Java concatenation renders null as "null": concatTwo(null, "x") gives "nullx".
   */
  public static String concatTwo(String a, String b) {
    return a + b;
  }

  /** The value, or def when it is null. */
  public static String getOrDefault(String value, String def) {
    return value == null ? def : value;
  }

  public static String concatThree(String a, String b, String c) {
    return a + b + c;
  }

  /**
   * Places a collapsed selection at the text length, so for "abc" the cursor goes to index 3,
   * after the last character.
   */
  public static void moveCursorToEnd(EditText editText) {
    int length = editText.getText().length();
    editText.setSelection(length);
  }

  public static String concatStringObject(String prefix, Object obj) {
    return prefix + obj;
  }

  public static String concatWithObject(String prefix, Object obj, String suffix) {
    return prefix + obj + suffix;
  }

  /**
   * The number comes first: concatIntString(5, ".txt") gives "5.txt".
   */
  public static String concatIntString(int num, String ext) {
    return num + ext;
  }

  /** The number's text followed by suffix (FlagCheck passes "" for the plain number). */
  public static String stringValue(int num, String suffix) {
    return num + suffix;
  }

  /** Logs an event under its name (ReloadSink logs "reload" with an empty message). */
  public static void logEvent(String event, String msg) {
    Log.d(event, msg);
  }

  /**
   * The tag is the last parameter, and the logged message is msg followed directly by uuid.
   */
  public static void logConcat(String msg, String uuid, String TAG) {
    Log.d(TAG, msg + uuid);
  }

  /**
   * Nothing is shown on screen. The method passes format as the first argument to
   * ReaderLog.logDebugWithTag, and the text toast followed by duration as the second, so "saved"
   * and 2 give "saved2".
   */
  public static void showToast(String toast, int duration, String format) {
    ReaderLog.logDebugWithTag(format, toast + duration);
  }

  public static StringBuilder newBuilderPair(String formatStr, String bid) {
    return new StringBuilder().append(formatStr).append(bid);
  }

  /**
   * Maps x linearly: scaleAndOffset(5, 2, 3, 1) = (5 - 2) * 3 + 1 = 10.
   */
  public static float scaleAndOffset(float x, float min, float scale, float gap) {
    return (x - min) * scale + gap;
  }

  /**
   * The parameter named prefix is appended after the number: concatLong(7, "ms") gives "7ms".
   */
  public static String concatLong(long v, String prefix) {
    return v + prefix;
  }

  /**
   * Mutates the caller's builder, so the returned text also includes anything it already held.
   */
  public static String appendLongString(StringBuilder builder, long limit, String tag){
    builder.append(limit);
    return builder.append(tag).toString();
  }

  public static String concatStringInt(String prefix, int code) {
    return prefix + code;
  }

  public static StringBuilder newBuilderWithInt(String head, int num, String unit) {
    return new StringBuilder().append(head).append(num).append(unit);
  }

  /**
   * Writes the key and value into the ReaderSession of the application context.
   */
  public static void putSessionValue(String key, String value) {
    ReaderSession.forContext(AppHelper.getAppContext()).putString(key, value);
  }

  /**
   * Appends the constant's declared name, then ext, idx and suffix in that order. A null type
   * throws NullPointerException.
   */
  public static StringBuilder appendEnumNameAndInt(Enum type, StringBuilder sb, String ext, int idx, String suffix){
    sb.append(type.name());
    sb.append(ext);
    sb.append(idx);
    return sb.append(suffix);
  }

  /** Logs the message with the JSON appended (as appendJsonAndLog). */
  public static void logJsonObject(JSONObject json, StringBuilder message, String tag) {
    appendJsonAndLog(json, message, tag);
  }

  /** The time value as text followed by the suffix: 1700000000 and "" give "1700000000". */
  public static String formatTime(int time, String suffix) {
    return new StringBuilder().append(time).append(suffix).toString();
  }

  /**
   * Appends the JSON text to the caller's builder before logging under the tag res, so the builder
   * keeps the JSON afterwards.
   */
  public static void appendJsonAndLog(JSONObject status, StringBuilder sb, String res) {
    sb.append(status.toString());
    Log.d(res,sb.toString());
  }

  public static String appendObjectString(StringBuilder sb, Object obj, String pre) {
    sb.append(obj);
    return sb.append(pre).toString();
  }

  /**
   * Appends the object's string form, which is "null" for a null book, and returns all of the
   * builder's text.
   */
  public static String appendBookTitle(BookDownloadDao book, StringBuilder sb) {
    sb.append(book);
    return sb.toString();
  }

  /**
   * Counts from the end: offset 1 gives the last element. An offset of 0, or one larger than the
   * size, throws IndexOutOfBoundsException.
   */
  public static Object getItemFromEnd(List data, int offset) {
    return data.get(data.size() - offset);
  }

  /**
   * Appends the view's toString, not an index.
   */
  public static String appendViewIndex(RecyclerView v, StringBuilder sb) {
    sb.append(v);
    return sb.toString();
  }

  public static String appendIntString(StringBuilder sb, int method, String json){
    sb.append(method);
    return sb.append(json).toString();
  }

  public static String appendTwo(StringBuilder sb, String msg, String param){
    sb.append(msg);
    return sb.append(param).toString();
  }

  public static StringBuilder appendEnumName(Enum type, StringBuilder builder, String key){
    builder.append(type.name());
    return builder.append(key);
  }

  /**
   * The int sum can overflow and wrap before it is appended. For example, 3, 4 and "/s" give
   * "7/s".
   */
  public static String appendSum(int cost, int speed, StringBuilder builder, String limit){
    int total = cost + speed;
    builder.append(total);
    return builder.append(limit).toString();
  }

  /**
   * Returns nothing. The four parts are appended in order with no separators.
   */
  public static void appendFour(StringBuilder builder, String ext_session, String traceId, String gid, String authKey){
    builder.append(ext_session);
    builder.append(traceId);
    builder.append(gid);
    builder.append(authKey);
  }

  public static void appendEnumNameOnly(Enum mode, StringBuilder builder, String param){
    builder.append(mode.name());
    builder.append(param);
  }

  /**
   * For example, "a", '=' and "," append "a=,".
   */
  public static StringBuilder appendWithChar(StringBuilder builder, String s, char ch, String splitChar) {
    builder.append(s).append(ch).append(splitChar);
    return builder;
  }

  public static StringBuilder newBuilderJoin3(String a, String b, String c){
    return new StringBuilder().append(a).append(b).append(c);
  }

  /**
   * The aliases toLogMessage, newBuilder, builder, startBuilder and createBuilder all delegate
   * here. Each call returns a new builder.
   */
  public static StringBuilder newBuilderOf(String start){
    return new StringBuilder().append(start);
  }

  /** A log message builder started with the text (as newBuilderOf). */
  public static StringBuilder toLogMessage(String start){
    return newBuilderOf(start);
  }

  /** A builder started with the text (as newBuilderOf). */
  public static StringBuilder newBuilder(String start){
    return newBuilderOf(start);
  }

  /** head + number + unit (as newBuilderWithInt). */
  public static StringBuilder buildWithNumber(String head, int num, String unit) {
    return newBuilderWithInt(head, num, unit);
  }

  /** a + separator + b. */
  public static String concatWithSeparator(String a, String separator, String b) {
    return a + separator + b;
  }

  public static StringBuilder builder(String start){
    return newBuilderOf(start);
  }

  public static StringBuilder startBuilder(String start){
    return newBuilderOf(start);
  }

  /** The three parts joined (as newBuilderJoin3). */
  public static String joinThree(String a, String b, String c){
    return newBuilderJoin3(a, b, c).toString();
  }

  public static StringBuilder createBuilder(String start){
    return newBuilderOf(start);
  }

  /**
   * Same text as concatWithObject, but returned as a builder so callers can keep appending.
   */
  public static StringBuilder newBuilderWithObject(String prefix, Object obj, String suffix) {
    return new StringBuilder().append(prefix).append(obj).append(suffix);
  }
}
