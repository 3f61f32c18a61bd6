/*
 * Holds one user's profile in private fields, each read and written through a matching getter and
 * setter. Nothing is validated, converted or given a default beyond Java's own, so String fields
 * stay null and int fields stay 0 until set; callers must handle both. The uId accessors are named
 * getUId and setUId, which matters to any code that maps properties by accessor name.
 */
package com.torletor.tc2.models;

public class SearchBean {
  /**
   * Kept as a String, so no date parsing or format check happens here; the value is whatever the
   * setter received.
   */
  private String    birthday;
  private String    city;
  private String    constellation;
  private String    contactPhone;
  private String    country;
  private String    coverImg;
  private String    faceBook;
  private String    ins;
  private String    language;
  private String    nickName;
  private String    occupation;
  /**
   * An int with no range check; 0 is also the value before any setter call, so an unset record
   * reads the same as one set to 0.
   */
  private int       perfectStatus;
  private String    photo;
  private String    relationship;
  private int       sex;
  /**
   * Unlike the int fields around it, single holds text, so null means it was never set.
   */
  private String    single;
  /**
   * supportVideo and supportVoice are ints with no range check, so any value a caller sets is
   * kept.
   */
  private int       supportVideo;
  private int       supportVoice;
  /**
   * One String holds all tags; this class does no splitting or joining.
   */
  private String    tags;
  /**
   * An int here, while SayHiModel and SocketDeduction store uId as a String, so moving values
   * between them needs a conversion.
   */
  private int       uId;
  private String    whatsApp;
  
  
  public String getBirthday() {
    return birthday;
  }
  
  public String getCity() {
    return city;
  }
  
  public String getConstellation() {
    return constellation;
  }
  
  public String getContactPhone() {
    return contactPhone;
  }
  
  public String getCountry() {
    return country;
  }
  
  public String getCoverImg() {
    return coverImg;
  }
  
  public String getFaceBook() {
    return faceBook;
  }
  
  public String getIns() {
    return ins;
  }
  
  public String getLanguage() {
    return language;
  }
  
  public String getNickName() {
    return nickName;
  }
  
  public String getOccupation() {
    return occupation;
  }
  
  public int getPerfectStatus() {
    return perfectStatus;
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
  
  public String getSingle() {
    return single;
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
  
  public int getUId() {
    return uId;
  }
  
  public String getWhatsApp() {
    return whatsApp;
  }
  
  public void setBirthday(String birthday) {
    this.birthday = birthday;
  }
  
  public void setCity(String city) {
    this.city = city;
  }
  
  public void setConstellation(String constellation) {
    this.constellation = constellation;
  }
  
  public void setContactPhone(String contactPhone) {
    this.contactPhone = contactPhone;
  }
  
  public void setCountry(String country) {
    this.country = country;
  }
  
  public void setCoverImg(String coverImg) {
    this.coverImg = coverImg;
  }
  
  public void setFaceBook(String faceBook) {
    this.faceBook = faceBook;
  }
  
  public void setIns(String ins) {
    this.ins = ins;
  }
  
  public void setLanguage(String language) {
    this.language = language;
  }
  
  public void setNickName(String nickName) {
    this.nickName = nickName;
  }
  
  public void setOccupation(String occupation) {
    this.occupation = occupation;
  }
  
  public void setPerfectStatus(int perfectStatus) {
    this.perfectStatus = perfectStatus;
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
  
  public void setSingle(String single) {
    this.single = single;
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
  
  public void setUId(int uId) {
    this.uId = uId;
  }
  
  public void setWhatsApp(String whatsApp) {
    this.whatsApp = whatsApp;
  }
}
