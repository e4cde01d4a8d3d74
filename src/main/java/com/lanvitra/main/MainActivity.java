/*
 * Unity host activity that starts the Testin agent, JPush and the weixun channel SDK in onCreate.
 * It then forwards restart, pause, resume, stop, destroy and activity results to weixunSDK, so the
 * channel proxy follows the same lifecycle.
 */
package com.lanvitra.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanvitra.jpush.JPushSdk;
import com.lanvitra.weixun.weixunSDK;
import com.testin.agent.TestinAgent;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 将MainActivity的Context传给TestAgent，启动测试
        Log.i("MainActivity","onCreate ------ Begin");
        TestinAgent.init(this);
        TestinAgent.setUserInfo("tester@company.example");
        JPushSdk.init();
        // weixunSDK.Init creates the handler that login, pay and the other weixunSDK request
        // methods post to, so it must run before Unity calls any of them.
        weixunSDK.Init(this);
        Log.i("MainActivity","onCreate ------ End");
    }
    @Override 
    public void onRestart(){
    	  super.onRestart();
    	  weixunSDK.onRestart(this) ;
    }
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        weixunSDK.onActivityResult(this,requestCode, resultCode, data) ;
    }

    @Override
    protected void onPause(){
        super.onPause();
        
        weixunSDK.onPause(this) ;
    }
    
    
    @Override
    protected void onResume(){
        super.onResume();
        
        weixunSDK.onResume(this) ;
    }
    

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy () {
    	// The Unity player is shut down before the base teardown, and the channel SDK is destroyed
    	// last.
    	mUnityPlayer.quit();
    	super.onDestroy();
        weixunSDK.onDestroy(this) ;
    }

    @Override
    public void onStop() {
        super.onStop();
        weixunSDK.onStop(this) ;
    }
}
