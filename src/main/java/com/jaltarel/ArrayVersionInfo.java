/*
 * Holds a code, its text and one VersionInfo result, with VersionInfo carrying force, url, version
 * and introduction strings. Unlike the sibling holders, none of these fields has an initializer,
 * so each getter returns null until its setter runs.
 */
package com.jaltarel;

public class ArrayVersionInfo {

	private String code;
	private String codetext;
	private VersionInfo result;

	public String getCode() {
		return code;
	}

	public String getCodetext() {
		return codetext;
	}

	public VersionInfo getResult() {
		return result;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCodetext(String codetext) {
		this.codetext = codetext;
	}

	public void setResult(VersionInfo result) {
		this.result = result;
	}

	/**
	 * VersionInfo is an inner class, not a static one, so creating one needs an enclosing
	 * ArrayVersionInfo instance, as in outer.new VersionInfo().
	 */
	public class VersionInfo {
		private String force;
		private String url;
		private String version;
		private String introduction;

		public String getForce() {
			return force;
		}

		public String getUrl() {
			return url;
		}

		public String getVersion() {
			return version;
		}

		public String getIntroduction() {
			return introduction;
		}

		public void setForce(String force) {
			this.force = force;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		public void setIntroduction(String introduction) {
			this.introduction = introduction;
		}
	}
}
