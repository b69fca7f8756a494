/*
 * Turns WeChat callbacks into toasts. Requests of type 3 and 4 show their command names, and a
 * response's errCode picks a success, cancelled or refused message.
 */
package com.evbevo;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

class WxEventHandler implements IWXAPIEventHandler{
    final DownloadDialog dialog;
    WxEventHandler(DownloadDialog dialog)
    {
        this.dialog=dialog;
    }

    @Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		case 3:
			AppUtils.showToast(dialog.context,"COMMAND_GETMESSAGE_FROM_WX");
			break;
		case 4:
			AppUtils.showToast(dialog.context,"COMMAND_SHOWMESSAGE_FROM_WX");
			break;
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		
		String result;
		switch (resp.errCode) {
		case 0:
			result = "分享成功";
			break;
		case -2:
			result = "取消分享";
			break;
		case -4:
			result = "分享被拒绝";
			break;
		default:
			// Any other code, including other failures, shows a generic sent-back message.
			result = "发送返回";
			break;
		}

		AppUtils.showToast(dialog.context,result);
	}
	
}
