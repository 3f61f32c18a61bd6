/*
 * Mutable record for one background track, holding its name, singer, url, id and duration together
 * with playback state kept on the object itself. currentStatus holds one of the three STATUS
 * constants and starts at STATUS_READY, while playingPosition starts at 0 and is set by callers.
 */
package com.module.chatroom_zy.chatroom.gift.beans;

public class BgMusic {
	private String songName;
	private int duration;
	private String url;
	private long id;

	public int getCurrentStatus() {
		return currentStatus;
	}
	/**
	 * These are the values meant for currentStatus. setCurrentStatus accepts any int and does not
	 * check it against them.
	 */
	public static final int STATUS_READY = 0;
	public static final int STATUS_PLAYING = 1;
	public static final int STATUS_PAUSE = 2;


	//一首歌的播放状态 准备播放; 正在播放; 暂停的
	private int currentStatus = STATUS_READY;
	public long getPlayingPosition() {
		return playingPosition;
	}

	public void setPlayingPosition(long playingPosition) {
		this.playingPosition = playingPosition;
	}

	/**
	 * Starts at 0. It is stored as a long while duration is an int, and the two are never compared
	 * in this class.
	 */
	private long playingPosition = 0;
	
	private String singer;

	public int getDuration() {
		return duration;
	}

	/**
	 * 谁唱的
	 */
	public String getSinger() {
		return singer;
	}


	/**
	 * 歌名
	 */
	public String getSongName() {
		return songName;
	}

	/**
	 * 获取背景音乐地址
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * 0是未播放；1正在播放；2是暂停；
	 */
	public void setCurrentStatus(int currentStatus) {
		this.currentStatus = currentStatus;
	}

	/**
	 * 设置背景音乐的时长
	 * @param duration
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * 歌者
	 * @param singer
	 */
	public void setSinger(String singer) {
		this.singer = singer;
	}

	/**
	 *歌名
	 * @param songName
	 */
	public void setSongName(String songName) {
		this.songName = songName;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public long getId() {
		return id;
	}
}
