/*
 * Shows a watch-video offer dialog and records the user's choice in static flags that other
 * classes read, along with MainActivity's spinCount and isWatchVideoButtonPressed. The dialog
 * cannot be cancelled by a back press or an outside touch, so each choice goes through one of
 * three buttons, and each button ends by dismissing it. The loadAds callback runs only on the
 * connected watch path. The Reinitsounds callback runs from the dismiss listener, so it fires
 * after every choice.
 */
package com.jalrinor.diamond;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrinor.diamond.utils.NetworkManager;

public class Dialog {
	private Activity mActivity;
	/**
	 * Of the first two flags, each button sets at most one to true and the other to false, and
	 * every button clears isVideoDialogAvailable.
	 */
	public static boolean isNotNowClick=false;
	public static boolean isDontOfferClick=false;
	public static boolean isVideoDialogAvailable=false;
	
	public static TextView mTxtRank;
	
	public Dialog(Activity mActivity) {
		this.mActivity=mActivity;
	}
	
	public void watchvideo(final loadAds adsLoader,final Reinitsounds reinitSounds){
		// Set on entry and cleared by every button, so it is true exactly while the dialog is on
		// screen.
		isVideoDialogAvailable=true;
		
		final ProgressDialog progressDialog = new ProgressDialog(mActivity);
		progressDialog.setMessage(Configs.PLEASE_WAIT);
		progressDialog.setCancelable(false);
		final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		LayoutInflater inflater = (LayoutInflater) mActivity
		    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View informationlayout = inflater.inflate(R.layout.watch_video, null);

		Button watchvideo = (Button) informationlayout
		    .findViewById(R.id.watchvideo);
		
		Button notnow=(Button)informationlayout
				.findViewById(R.id.not_now);
		// "Not now" sets spinCount to 6 and opens the Interstitial activity before closing.
		notnow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				isNotNowClick=true;
				isDontOfferClick=false;
				isVideoDialogAvailable=false;
				MainActivity.spinCount=6;
				MainActivity.isWatchVideoButtonPressed=false;
				Intent in=new Intent(mActivity, Interstitial.class);
				// Interstitial reads this extra and uses its own ad unit id only when the extra is
				// absent.
				in.putExtra("AdmobInterstitialid","YOUR_NOT_NOW_INTERSTITIAL_AD_UNIT_ID");
				mActivity.startActivity(in);
				dialog.dismiss();
			}
		});
		
		Button dontoffer = (Button) informationlayout
				.findViewById(R.id.dont_offer_again);
		// Unlike the other two buttons, this one leaves spinCount and isWatchVideoButtonPressed as
		// they were.
		dontoffer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				isDontOfferClick=true;
				isNotNowClick=false;
				isVideoDialogAvailable=false;
				dialog.dismiss();
			}
		});
			
		watchvideo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Without a connection, spinCount becomes 0 and no ad load is requested. In both
				// branches the dialog closes afterwards.
				boolean isConnected= NetworkManager.isConnected(mActivity); 
					if(!isConnected)
					{
						MainActivity.spinCount=0;
						MainActivity.isWatchVideoButtonPressed=false;
						isDontOfferClick=false;
						isNotNowClick=false;
						isVideoDialogAvailable=false;
						Toast.makeText(mActivity,Configs.INTERNET, Toast.LENGTH_LONG).show();
					}else{	
						isDontOfferClick=false;
						isNotNowClick=false;
						isVideoDialogAvailable=false;
						MainActivity.spinCount=6;
						MainActivity.isWatchVideoButtonPressed=true;
						adsLoader.onLoadAd();
					}
					dialog.dismiss();
			}
		});
		// All three button handlers call dismiss, so sounds are reinitialised after any choice,
		// including the no-connection case.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				dialog.dismiss();
				reinitSounds.reinintialisesound();
			}
		});
		dialog.setView(informationlayout);
		dialog.show();
	}
}
