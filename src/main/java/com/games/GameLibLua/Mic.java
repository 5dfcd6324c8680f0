/*
 * Records a voice clip to a file, hands its bytes to native code, and plays clips received from
 * native code through one shared MediaPlayer. Recording moves from not started to recording to
 * finished, and startMIC and stopMIC are the only transitions. Starting a recording stops any
 * playback first. Native code hears through nativePlayEnd, with the seat number, both when a clip
 * finishes and when it is cut off by a newer clip or a new recording.
 */
package com.games.GameLibLua;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxHelper;

public class Mic {
	private static final String TAG =  "GamelibLua.Mic";
	private static final int MIN_TIME = 500; //录音时长控制,最短0.5S
	private static final int MAX_TIME = 10000; //录音时长控制,最长10S
	
	private static final int RECORD_NO = 0;//未开始录音
	private static final int RECORD_ING = 1;//录音中
	private static final int RECORD_ED = 2;//录音完毕
	
	/**
	 * Writable directory from the cocos2d-x helper. Recordings go directly under it, and received
	 * clips go into its parent directory.
	 */
	private static final String PATH = Cocos2dxHelper.getCocos2dxWritablePath();
	
	
	private static String mRecordPath = "";
	private static String mReceivePath = "";
	
	private static RecordUtil m_RecordUtil;
	private static int mRecord_State = RECORD_NO; //录音的状态
	private static long mRecord_Time; 	//计时专用
	private static double mRecord_Volume; //音量大小
	private static boolean mPlayState = false; //播放状态
	private static final int mPlayCurrentPosition = 0;//播放的位置
	/**
	 * Seat number of the clip being played, or -1 before any clip and after one completes.
	 * stopPlayingMic uses it to report an interrupted clip.
	 */
	private static int m_nPlayingChair = -1;
	
	private static MediaPlayer  m_mediaPlayer  = null;           //媒体播放器对象
	
	public static void onInit(){
		
	}	
	
	public static boolean startMIC(){	
		boolean startOK = false;
		if(mRecord_State != RECORD_ING){
			
			stopPlayingMic();

			// Every recording overwrites the same file.
			mRecordPath = PATH+"localMIC"+".amr";
			m_RecordUtil = new RecordUtil(mRecordPath, ""); 
			try {
				m_RecordUtil.start();
				startOK = true;
			} catch (IOException e) {
				e.printStackTrace();
				m_RecordUtil.reset();
				return startOK;
			}

			mRecord_State = RECORD_ING;
			mRecord_Time = System.currentTimeMillis();
			startOK = true;
		}	
        return startOK;
	}
	
	public static boolean stopMIC(){
		boolean stop = false;
		if (mRecord_State == RECORD_ING) {
			
			// mRecord_Time held the start timestamp and now becomes the elapsed time. Example: a
			// start at 1000 ms and a stop at 1600 ms gives 600, which is inside (500, 10000], so
			// the clip is kept. A result of 400 ms, or exactly 500 ms, is discarded and the state
			// returns to not recording.
			mRecord_Time = System.currentTimeMillis() - mRecord_Time;
			Log.v(TAG, "mRecord_Time was" + mRecord_Time);
			if(mRecord_Time > MIN_TIME && mRecord_Time <= MAX_TIME){
				mRecord_State = RECORD_ED;
				try {
					m_RecordUtil.stop();
					mRecord_Volume = 0;
				} catch (IOException e) {
					e.printStackTrace();
					m_RecordUtil.reset();
					return stop;
				}				
				loadMIC();//上传录音
				stop = true;
			} else{
				mRecord_State = RECORD_NO;
				m_RecordUtil.reset();
			}
		}
		
		return stop;
	}
	
	public static void loadMIC(){
		
		byte[] bFile = m_RecordUtil.upload(mRecordPath);

		if(null != bFile){
			Log.v(TAG, "upload() length = "+ bFile.length);
			JniCommon.nativeStopMic(bFile,bFile.length);
		}else{
			Log.v(TAG, "upload failed");
		}
	}
	
	public static void recieveMIC(final int nChair, byte[] pBuf, int nLen){		
		mReceivePath = PATH + nChair;
		
		getFileFromBytes(pBuf, nChair);
		
		// pBuf is written in full regardless of nLen. This log reads its first three bytes, so a
		// shorter buffer throws after playback has already started.
		Log.v(TAG, "recieveMIC length = " + nLen + "prex = " + pBuf[0]+pBuf[1]+pBuf[2] );
	}
	
	
	public static void getFileFromBytes(byte[] buffer, final int nChair){
		 
		Log.v(TAG, "Java getFileFromBytes");
		
		try {
			// Each received clip gets its own temp file, which the completion listener deletes, or
			// failing that, the exit hook.
			final File tempAmr = File.createTempFile("recieve", ".amr", new File(PATH).getParentFile());
			tempAmr.deleteOnExit(); // 退出程序时自动删除该临时文件

			FileOutputStream fos = new FileOutputStream(tempAmr);
			fos.write(buffer);
			fos.close();
						
			stopPlayingMic();
			m_nPlayingChair = nChair;
		    FileInputStream   fis = new FileInputStream(tempAmr);
		    if(null == m_mediaPlayer){
		    	m_mediaPlayer = new MediaPlayer();
		    }
  
		    m_mediaPlayer.reset(); // a clip that failed to prepare leaves the kept player in its Error state
		    m_mediaPlayer.setDataSource(fis.getFD()); 
		    fis.close();
		    m_mediaPlayer.prepare();                     //准备阶段
			m_mediaPlayer.start(); 

			Log.v(TAG, "Java playMIC");
			// The listener releases the player, so the next clip creates a new one, and it reports
			// this clip's own seat.
			m_mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
				@Override
				public void onCompletion(MediaPlayer mp) {
					m_mediaPlayer.release(); //释放销毁播放器
					m_mediaPlayer = null;
					
					DeleteFile(tempAmr);
					JniCommon.nativePlayEnd(nChair);
					
					m_nPlayingChair = -1;
				}
				});
			
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	
	public static void stopPlayingMic(){
		try{
			if(null != m_mediaPlayer)
			{
				// Only a player that is currently playing is stopped and released. On
				// IllegalStateException the reference is dropped without a release, so the next
				// clip builds a fresh player.
				if(m_mediaPlayer.isPlaying()){
					m_mediaPlayer.stop();
					m_mediaPlayer.release();
					m_mediaPlayer = null;
					if(m_nPlayingChair>=0)
					{
						JniCommon.nativePlayEnd(m_nPlayingChair);
					}
					
				}
			}
		}catch(IllegalStateException e){	
			m_mediaPlayer = null;
		}
	}

	public static boolean getPlayState(){	
        return mPlayState; 			
	}

	/**删除文件或目录
     * @param file 要删除的文件或目录
     */
     public static void DeleteFile(File file) {
         if (!file.exists()){
        	 Log.v(TAG, "file is null");
         }
         // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
         else if (file.isFile()) {
             file.delete();
         }
          // 如果文件路径所对应的文件存在，并且是一个目录
         else if (file.isDirectory()){ 
         
         // A null listing is treated like an empty directory. Otherwise the children are deleted
         // first, because a non-empty directory cannot be removed.
         File[] childFile = file.listFiles();
             if (childFile == null || childFile.length == 0) {
                 file.delete();
                 return;
             }    
             for (File f : childFile) {
                 DeleteFile(f);
             }
             file.delete();
             Log.v(TAG, "file was deleted");
         }
     }


	
	
}
