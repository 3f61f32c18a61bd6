/*
 * Holds one user's full profile as a Serializable object: identity and contact text, appearance
 * and preference text, counts, prices and several int status values. Most fields are private
 * behind a plain getter and setter, but nine are also public. Those nine can be changed either
 * directly or through their setters, and both routes write the same storage. Nothing is validated,
 * converted or derived; Strings start null and ints start 0 until assigned.
 */
package com.torletor.tc2.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure. Adding, removing
 * or retyping a field therefore stops instances serialized before the change from loading.
 */
public class SpaceInfo implements Serializable {
  private String  account;
  /**
   * An int here, while SayHiModel keeps age as a String, so copying between the two needs a
   * conversion.
   */
  private int     age;
  /**
   * Public like eight other fields below, so it can be assigned directly as well as through
   * setAnchorman. Logic placed in a setter would not run for direct writes.
   */
  public int      anchorman;//主播
  private int     authStatus;
  private String  characterSign;
  private String  city;
  public String   constellation;
  public String   country;
  /**
   * coverImg, coverVideo and coverVideoImg are independent Strings; setting one does not fill or
   * clear the others.
   */
  private String  coverImg;
  private String  coverVideo;
  private String  coverVideoImg;
  /**
   * dynamicCount, fansCount and followCount are ints with no lower-bound check, so a negative
   * value passed to a setter is kept.
   */
  private int     dynamicCount;//动态数
  private String  education;
  private String  engmenAddress;
  private String  facebook;
  private int     fansCount;
  private int     followCount;
  /**
   * heights, weights and measurement are Strings, so any unit or format is kept as received and
   * nothing here parses them.
   */
  private String  heights;
  private String  instagram;
  public String   language;
  private int     level;
  private String  liveAddress;
  private String  loveConcept;
  private String  makeFriends;
  private String  measurement;
  private String  meetHope;
  /**
   * Text, not a number, so no arithmetic or range check is done on it here.
   */
  private String  monthIncome;
  private String  nationalFlag;
  private String  nickName;
  public String   occupation;
  public int      onlineStatus;
  /**
   * phone and whatsApp are free text with no format check.
   */
  private String  phone;
  private String  photo;
  public String   relationship;
  private int     sex;
  /**
   * No set of allowed values is enforced; 0 is both the default and a value a setter may store, so
   * unset and set-to-0 look alike.
   */
  private int     status;
  private int     supportVideo;
  private int     supportVoice;
  private String  tags;
  private int     videoAuthStatus;//视频认证
  /**
   * videoLong and voiceLong are Strings while videoPrice and voicePrice are ints, so only the
   * prices can be used in arithmetic without parsing.
   */
  private String  videoLong;
  /**
   * An int price with no range check; a zero or negative value set here is kept as is.
   */
  private int     videoPrice;
  /**
   * Separate from videoAuthStatus above: each has its own getter and setter, and setting one never
   * changes the other.
   */
  public int      videoVerifyStatus;
  private int     vipStatus;
  private String  voiceLong;
  private int     voicePrice;
  private String  weights;
  public String   whatsApp;
  /**
   * An int, while SocketDeduction and SayHiModel store uId as a String.
   */
  private int     uId;
  
  
  public String getAccount() {
    return account;
  }
  
  public int getAge() {
    return age;
  }
  
  public int getAnchorman() {
    return anchorman;
  }
  
  public int getAuthStatus() {
    return authStatus;
  }
  
  public String getCharacterSign() {
    return characterSign;
  }
  
  public String getCity() {
    return city;
  }
  
  public String getConstellation() {
    return constellation;
  }
  
  public String getCountry() {
    return country;
  }
  
  public String getCoverImg() {
    return coverImg;
  }
  
  public String getCoverVideo() {
    return coverVideo;
  }
  
  public String getCoverVideoImg() {
    return coverVideoImg;
  }
  
  public int getDynamicCount() {
    return dynamicCount;
  }
  
  public String getEducation() {
    return education;
  }
  
  public String getEngmenAddress() {
    return engmenAddress;
  }
  
  public String getFacebook() {
    return facebook;
  }
  
  public int getFansCount() {
    return fansCount;
  }
  
  public int getFollowCount() {
    return followCount;
  }
  
  public String getHeights() {
    return heights;
  }
  
  public String getInstagram() {
    return instagram;
  }
  
  public String getLanguage() {
    return language;
  }
  
  public int getLevel() {
    return level;
  }
  
  public String getLiveAddress() {
    return liveAddress;
  }
  
  public String getLoveConcept() {
    return loveConcept;
  }
  
  public String getMakeFriends() {
    return makeFriends;
  }
  
  public String getMeasurement() {
    return measurement;
  }
  
  public String getMeetHope() {
    return meetHope;
  }
  
  public String getMonthIncome() {
    return monthIncome;
  }
  
  public String getNationalFlag() {
    return nationalFlag;
  }
  
  public String getNickName() {
    return nickName;
  }
  
  public String getOccupation() {
    return occupation;
  }
  
  public int getOnlineStatus() {
    return onlineStatus;
  }
  
  public String getPhone() {
    return phone;
  }
  
  public String getPhoto() {
    return photo;
  }
  
  public String getRelationship() {
    return relationship;
  }
  
  public int getSex() {
    return sex;
  }
  
  public int getStatus() {
    return status;
  }
  
  public int getSupportVideo() {
    return supportVideo;
  }
  
  public int getSupportVoice() {
    return supportVoice;
  }
  
  public String getTags() {
    return tags;
  }
  
  public int getVideoAuthStatus() {
    return videoAuthStatus;
  }
  
  public String getVideoLong() {
    return videoLong;
  }
  
  public int getVideoPrice() {
    return videoPrice;
  }
  
  public int getVideoVerifyStatus() {
    return videoVerifyStatus;
  }
  
  public int getVipStatus() {
    return vipStatus;
  }
  
  public String getVoiceLong() {
    return voiceLong;
  }
  
  public int getVoicePrice() {
    return voicePrice;
  }
  
  public String getWeights() {
    return weights;
  }
  
  public String getWhatsApp() {
    return whatsApp;
  }
  
  /**
   * The lowercase u in getuId and setuId differs from the getUId and setUId pair in SearchBean and
   * PresentRecord, so code that maps properties by accessor name sees a different property name
   * here.
   */
  public int getuId() {
    return uId;
  }
  
  public void setAccount(String account) {
    this.account = account;
  }
  
  public void setAge(int age) {
    this.age = age;
  }
  
  /**
   * Writes the same public field that callers may also assign directly; whichever write comes last
   * wins.
   */
  public void setAnchorman(int anchorman) {
    this.anchorman = anchorman;
  }
  
  public void setAuthStatus(int authStatus) {
    this.authStatus = authStatus;
  }
  
  public void setCharacterSign(String characterSign) {
    this.characterSign = characterSign;
  }
  
  public void setCity(String city) {
    this.city = city;
  }
  
  public void setConstellation(String constellation) {
    this.constellation = constellation;
  }
  
  public void setCountry(String country) {
    this.country = country;
  }
  
  public void setCoverImg(String coverImg) {
    this.coverImg = coverImg;
  }
  
  public void setCoverVideo(String coverVideo) {
    this.coverVideo = coverVideo;
  }
  
  public void setCoverVideoImg(String coverVideoImg) {
    this.coverVideoImg = coverVideoImg;
  }
  
  public void setDynamicCount(int dynamicCount) {
    this.dynamicCount = dynamicCount;
  }
  
  public void setEducation(String education) {
    this.education = education;
  }
  
  public void setEngmenAddress(String engmenAddress) {
    this.engmenAddress = engmenAddress;
  }
  
  public void setFacebook(String facebook) {
    this.facebook = facebook;
  }
  
  public void setFansCount(int fansCount) {
    this.fansCount = fansCount;
  }
  
  public void setFollowCount(int followCount) {
    this.followCount = followCount;
  }
  
  public void setHeights(String heights) {
    this.heights = heights;
  }
  
  public void setInstagram(String instagram) {
    this.instagram = instagram;
  }
  
  public void setLanguage(String language) {
    this.language = language;
  }
  
  public void setLevel(int level) {
    this.level = level;
  }
  
  public void setLiveAddress(String liveAddress) {
    this.liveAddress = liveAddress;
  }
  
  public void setLoveConcept(String loveConcept) {
    this.loveConcept = loveConcept;
  }
  
  public void setMakeFriends(String makeFriends) {
    this.makeFriends = makeFriends;
  }
  
  public void setMeasurement(String measurement) {
    this.measurement = measurement;
  }
  
  public void setMeetHope(String meetHope) {
    this.meetHope = meetHope;
  }
  
  public void setMonthIncome(String monthIncome) {
    this.monthIncome = monthIncome;
  }
  
  public void setNationalFlag(String nationalFlag) {
    this.nationalFlag = nationalFlag;
  }
  
  public void setNickName(String nickName) {
    this.nickName = nickName;
  }
  
  public void setOccupation(String occupation) {
    this.occupation = occupation;
  }
  
  public void setOnlineStatus(int onlineStatus) {
    this.onlineStatus = onlineStatus;
  }
  
  public void setPhone(String phone) {
    this.phone = phone;
  }
  
  public void setPhoto(String photo) {
    this.photo = photo;
  }
  
  public void setRelationship(String relationship) {
    this.relationship = relationship;
  }
  
  public void setSex(int sex) {
    this.sex = sex;
  }
  
  public void setStatus(int status) {
    this.status = status;
  }
  
  public void setSupportVideo(int supportVideo) {
    this.supportVideo = supportVideo;
  }
  
  public void setSupportVoice(int supportVoice) {
    this.supportVoice = supportVoice;
  }
  
  public void setTags(String tags) {
    this.tags = tags;
  }
  
  public void setVideoAuthStatus(int videoAuthStatus) {
    this.videoAuthStatus = videoAuthStatus;
  }
  
  public void setVideoLong(String videoLong) {
    this.videoLong = videoLong;
  }
  
  public void setVideoPrice(int videoPrice) {
    this.videoPrice = videoPrice;
  }
  
  public void setVideoVerifyStatus(int videoVerifyStatus) {
    this.videoVerifyStatus = videoVerifyStatus;
  }
  
  public void setVipStatus(int vipStatus) {
    this.vipStatus = vipStatus;
  }
  
  public void setVoiceLong(String voiceLong) {
    this.voiceLong = voiceLong;
  }
  
  public void setVoicePrice(int voicePrice) {
    this.voicePrice = voicePrice;
  }
  
  public void setWeights(String weights) {
    this.weights = weights;
  }
  
  public void setWhatsApp(String whatsApp) {
    this.whatsApp = whatsApp;
  }
  
  public void setuId(int uId) {
    this.uId = uId;
  }
}
