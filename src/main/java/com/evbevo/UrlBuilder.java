/*
 * Builds the request URLs for the service as query strings on a shared base URL. Each method makes
 * sure baseUrl is set, then appends "act=" and its own parameters. Only free-text values are
 * URL-encoded as UTF-8; ids, pages and types go in as given, so callers must pass them already
 * URL-safe.
 */
package com.evbevo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlBuilder {
	
	/**
	 * Source for the base URL, decoded through AppUtils.decodeBase64String only when baseUrl is
	 * null.
	 */
	private static final byte[] encodedBaseUrl = {
			(byte) 0x63, (byte) 0x4a, (byte) 0x54, (byte) 0x32, (byte) 0x65,
			(byte) 0x46, (byte) 0x71, (byte) 0x78, (byte) 0x4e, (byte) 0x35,
			(byte) 0x54, (byte) 0x6e, (byte) 0x65, (byte) 0x35, (byte) 0x54,
			(byte) 0x6a, (byte) 0x65, (byte) 0x4a, (byte) 0x43, (byte) 0x77,
			(byte) 0x50, (byte) 0x46, (byte) 0x4f, (byte) 0x37, (byte) 0x51,
			(byte) 0x59, (byte) 0x58, (byte) 0x7b, (byte) 0x4e, (byte) 0x6f,
			(byte) 0x50, (byte) 0x78, (byte) 0x64, (byte) 0x55, (byte) 0x3b,
			(byte) 0x6a, (byte) 0x65, (byte) 0x4a, (byte) 0x44, (byte) 0x7c,
			(byte) 0x5c, (byte) 0x5a, (byte) 0x4c, (byte) 0x34, (byte) 0x5c,
			(byte) 0x5a, (byte) 0x4b, (byte) 0x78, (byte) 0x5c, (byte) 0x5a,
			(byte) 0x4c, (byte) 0x70, (byte) 0x5c, (byte) 0x55, (byte) 0x3b,
			(byte) 0x6a, (byte) 0x64, (byte) 0x6f, (byte) 0x54, (byte) 0x7b,
			(byte) 0x64, (byte) 0x34, (byte) 0x6e, (byte) 0x6d, (byte) 0x4e,
			(byte) 0x34, (byte) 0x48, (byte) 0x77, (byte) 0x5c, (byte) 0x48,
			(byte) 0x3b, (byte) 0x7c, (byte) 0x5c, (byte) 0x5a, (byte) 0x4c,
			(byte) 0x34, (byte) 0x0c, (byte) 0x63, (byte) 0x59, (byte) 0x50,
			(byte) 0x6e, (byte) 0x4e, (byte) 0x70, (byte) 0x44, (byte) 0x71,
			(byte) 0x65, (byte) 0x46, (byte) 0x3a, (byte) 0x3f, (byte) 0x0c };

	/**
	 * Ends in "?", so every builder appends "act=" directly with no separator.
	 */
	private static String baseUrl = "http://api.example/android/and_service.php?";

	private static String commentUrl = "http://api.example/comment/commentpage.html?";

	/**
	 * For example, actUrl("update") gives baseUrl followed by "act=update", the URL
	 * VersionCheckTask fetches.
	 */
	public static String actUrl(String act) {
		if (baseUrl == null) {
			baseUrl = AppUtils.decodeBase64String(encodedBaseUrl);
		}
		return baseUrl + "act=" + act;
	}

	/**
	 * content and contact are encoded and phoneId is not. For example, content "a b" becomes
	 * "a+b", since URLEncoder turns spaces into "+".
	 */
	public static String feedbackUrl(String act, String content,
			String phoneId, String contact) {
		if (baseUrl == null) {
			baseUrl = AppUtils.decodeBase64String(encodedBaseUrl);
		}
		try {
			return baseUrl + "act=" + act + "&content="
					+ URLEncoder.encode(content, "UTF-8") + "&phoneid="
					+ phoneId + "&contact="
					+ URLEncoder.encode(contact, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this branch is not reached in practice; it would
			// append the raw values.
			e.printStackTrace();
			return baseUrl + "act=" + act + "&content=" + content + "&phoneid="
					+ phoneId + "&contact=" + contact;
		}
	}

	/**
	 * The id is appended as given, with no encoding.
	 */
	public static String idUrl(String act, String id) {
		if (baseUrl == null) {
			baseUrl = AppUtils.decodeBase64String(encodedBaseUrl);
		}
		return baseUrl + "act=" + act + "&id=" + id;
	}

	/**
	 * For example, categoryPageUrl("list", "7", "2") gives baseUrl + "act=list&colid=7&page=2".
	 */
	public static String categoryPageUrl(String act, String colid, String page) {
		if (baseUrl == null) {
			baseUrl = AppUtils.decodeBase64String(encodedBaseUrl);
		}
		return baseUrl + "act=" + act + "&colid=" + colid + "&page=" + page;
	}

	public static String commentPageUrl(String id) {
		if (commentUrl == null) {
			commentUrl = AppUtils.decodeBase64String(encodedBaseUrl);
		}
		return commentUrl + "id=" + id;
	}

	/**
	 * Like idUrl plus a page number, with every value appended unencoded.
	 */
	public static String idPageUrl(String act, String id, String page) {
		if (baseUrl == null) {
			baseUrl = AppUtils.decodeBase64String(encodedBaseUrl);
		}
		return baseUrl + "act=" + act + "&id=" + id + "&page=" + page;
	}

	/**
	 * ids is appended as one string, so any separator between ids must already be in it.
	 */
	public static String idsUrl(String act, String ids) {
		if (baseUrl == null) {
			baseUrl = AppUtils.decodeBase64String(encodedBaseUrl);
		}
		return baseUrl + "act=" + act + "&ids=" + ids;
	}

	/**
	 * Only the search text s is encoded; index is appended as given.
	 */
	public static String searchIndexUrl(String act, String s, String index) {
		if (baseUrl == null) {
			baseUrl = AppUtils.decodeBase64String(encodedBaseUrl);
		}
		try {
			return baseUrl + "act=" + act + "&s="
					+ URLEncoder.encode(s, "UTF-8") + "&index=" + index;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return baseUrl + "act=" + act + "&s=" + s + "&index=" + index;
		}
	}

	/**
	 * Parameters come in the fixed order act, id, page, order.
	 */
	public static String orderedPageUrl(String act, String id, String page,
			String order) {
		if (baseUrl == null) {
			baseUrl = AppUtils.decodeBase64String(encodedBaseUrl);
		}
		return baseUrl + "act=" + act + "&id=" + id + "&page=" + page
				+ "&order=" + order;
	}

	/**
	 * For example, pageUrl("hot", "3") gives baseUrl + "act=hot&page=3".
	 */
	public static String pageUrl(String act, String page) {
		if (baseUrl == null) {
			baseUrl = AppUtils.decodeBase64String(encodedBaseUrl);
		}
		return baseUrl + "act=" + act + "&page=" + page;
	}

	public static String publishUrl(String act, String type, String title,
			String pic) {
		if (baseUrl == null) {
			baseUrl = AppUtils.decodeBase64String(encodedBaseUrl);
		}
		try {
			return baseUrl + "act=" + act + "&type=" + type + "&title="
					+ URLEncoder.encode(title, "UTF-8") + "&pic=" + pic;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return baseUrl + "act=" + act + "&type=" + type + "&title=" + title;
		}
	}

	/**
	 * For example, searchUrl("search", "a b", "2") gives baseUrl + "act=search&s=a+b&page=2".
	 */
	public static String searchUrl(String act, String s, String page) {
		if (baseUrl == null) {
			baseUrl = AppUtils.decodeBase64String(encodedBaseUrl);
		}
		try {
			return baseUrl + "act=" + act + "&s=" + URLEncoder.encode(s, "UTF-8") + "&page=" + page;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return baseUrl + "act=" + act + "&s=" + s + "&page=" + page;
		}
	}

	/**
	 * update is appended as given, with no encoding.
	 */
	public static String updateUrl(String act, String update) {
		if (baseUrl == null) {
			baseUrl = AppUtils.decodeBase64String(encodedBaseUrl);
		}
		return baseUrl + "act=" + act + "&update=" + update;
	}

	/**
	 * type and id are appended as given, in the order act, type, id.
	 */
	public static String typeIdUrl(String act, String type, String id) {
		if (baseUrl == null) {
			baseUrl = AppUtils.decodeBase64String(encodedBaseUrl);
		}
		return baseUrl + "act=" + act + "&type=" + type + "&id=" + id;
	}

	/**
	 * Only title is encoded; on the fallback path the title is appended raw.
	 */
	public static String typeTitleUrl(String act, String type, String title) {
		if (baseUrl == null) {
			baseUrl = AppUtils.decodeBase64String(encodedBaseUrl);
		}
		try {
			return baseUrl + "act=" + act + "&type=" + type + "&title="
					+ URLEncoder.encode(title, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return baseUrl + "act=" + act + "&type=" + type + "&title=" + title;
		}
	}
}
