/*
 * Forwards each AsyncTask stage to one listener: onPreExecute and onPostExecute run on the main
 * thread, and doInBackground runs on a worker thread with the arguments given to execute. The
 * background result becomes the argument of onPostExecuteConcluded. setListener must be called
 * before execute, because each forwarding call uses the listener without a null check.
 */
package com.jalrinor.diamond.utils;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Runs a listener's work off the main thread and hands each step of the task on to it.
 */
public class CustomAsyncTask extends AsyncTask<String, Void, String> {

	public interface MyAsyncTaskListener {
		void onPreExecuteConcluded();

		String doInBackground(String... params);

		void onPostExecuteConcluded(String result);
	}

	private Context mContext;
	private MyAsyncTaskListener mListener;

	public CustomAsyncTask(Context mContext) {
		this.mContext = mContext;
	}

	public void setListener(MyAsyncTaskListener listener) {
		mListener = listener;
	}

	/**
	 * Only asks NetworkManager, using the Context given to the constructor.
	 */
	public boolean checkConnectivity() {
		return NetworkManager.isConnected(mContext);
	}

	@Override
	protected void onPreExecute() {
		mListener.onPreExecuteConcluded();
	}

	@Override
	protected String doInBackground(String... params) {
		return mListener.doInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		mListener.onPostExecuteConcluded(result);
	}
}
