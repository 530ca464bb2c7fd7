/*
 * Each broadcast starts DataDownloadService with a fixed feed address as the intent data, which
 * the service turns into a URL and downloads.
 */
package com.cysatia.yamaha.r1.moto.live.wallpapers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AlarmReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent) 
    {
    	Intent downService = new Intent(context, DataDownloadService.class);
    	downService.setData(Uri.parse("http://www.feeds.example/data/data.xml"));
    	context.startService(downService);
    } 
    
}
