package com.elbeno;

class MainErrorListener implements com.a.a.x {
	
	final MainActivity activity;
	
	MainErrorListener(MainActivity a) {
		activity = a;
	}
	
    /**
     * Failures are ignored. Active stays set, so the next connection asks for tips again.
     */
    @Override
    public void a(com.a.a.ad error) {
    }
}
