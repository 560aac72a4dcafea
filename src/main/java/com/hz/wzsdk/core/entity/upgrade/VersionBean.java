/*
 * Carries one app version record: update and force-update flags, package, version id, code and
 * name, download URL, description, file MD5, an active flag and two nested dialog objects, with a
 * plain getter and setter for each field. It implements Serializable, and Java serialization of an
 * instance also requires the nested InterceptBean and AppRecDetailVO values to be Serializable.
 */
package com.hz.wzsdk.core.entity.upgrade;

import com.hz.wzsdk.core.entity.dialog.AppRecDetailVO;
import com.hz.wzsdk.core.entity.dialog.InterceptBean;

import java.io.Serializable;

public class VersionBean implements Serializable {

	/**
	 * isUpdate, isForceUpdate and isActive are int flags rather than booleans, and nothing in this
	 * class limits them to 0 or 1.
	 */
	private int    isUpdate;
	private String packageName;
	private int    versionId;
	private int    versionCode;
	private String versionName;
	private int isForceUpdate;
	private String appDownUrl;
	private String desc;
	private String fileMd5;
	/**
	 * isActive starts at 0 on construction and stays 0 unless setIsActive or deserialized data
	 * changes it.
	 */
	private int isActive = 0;
	private InterceptBean diversionConfig;
	private AppRecDetailVO recDetailVO;

	public String getAppDownUrl() {
		return appDownUrl;
	}

	public String getDesc() {
		return desc;
	}

	public InterceptBean getDiversionConfig() {
		return diversionConfig;
	}

	public String getFileMd5() {
		return fileMd5;
	}

	public int getIsActive() {
		return isActive;
	}

	public int getIsForceUpdate() {
		return isForceUpdate;
	}

	public int getIsUpdate() {
		return isUpdate;
	}

	public String getPackageName() {
		return packageName;
	}

	public AppRecDetailVO getRecDetailVO() {
		return recDetailVO;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public int getVersionId() {
		return versionId;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setAppDownUrl(String appDownUrl) {
		this.appDownUrl = appDownUrl;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDiversionConfig(InterceptBean diversionConfig) {
		this.diversionConfig = diversionConfig;
	}

	public void setFileMd5(String fileMd5) {
		this.fileMd5 = fileMd5;
	}

	public void setIsActive(int isActive) {
		this.isActive = isActive;
	}

	public void setIsForceUpdate(int isForceUpdate) {
		this.isForceUpdate = isForceUpdate;
	}

	public void setIsUpdate(int isUpdate) {
		this.isUpdate = isUpdate;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setRecDetailVO(AppRecDetailVO recDetailVO) {
		this.recDetailVO = recDetailVO;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionId(int versionId) {
		this.versionId = versionId;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	@Override
	public String toString() {
		// Only the fields up to fileMd5 are printed, so isActive, diversionConfig and recDetailVO
		// never appear in this output.
		return "VersionBean{" +
				       "isUpdate=" + isUpdate +
				       ", packageName='" + packageName + '\'' +
				       ", versionId=" + versionId +
				       ", versionCode=" + versionCode +
				       ", versionName='" + versionName + '\'' +
				       ", isForceUpdate=" + isForceUpdate +
				       ", appDownUrl='" + appDownUrl + '\'' +
				       ", desc='" + desc + '\'' +
				       ", fileMd5='" + fileMd5 + '\'' +
				       '}';
	}

}
