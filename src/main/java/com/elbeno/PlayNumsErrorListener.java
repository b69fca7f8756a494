package com.elbeno;

/**
 * 剧集请求错误回调
 */
class PlayNumsErrorListener implements com.a.a.x {
    final CartoonDetailFragment owner;

    PlayNumsErrorListener(CartoonDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.a.a.ad error) {
        owner.setLoadingVisible(false);
        owner.setNetworkErrorVisible(true);
        owner.networkMonitor.a(false);
    }

}
