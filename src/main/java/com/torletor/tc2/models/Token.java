/*
 * Serializable user record of public fields, with a toString that prints every field in
 * declaration order.
 */
package com.torletor.tc2.models;

import java.io.Serializable;

/**
 * TokenModel
 */
public class Token implements Serializable {
    /**
     * Being fixed, this lets serialized instances keep loading after changes Java treats as
     * compatible, such as adding a field.
     */
    private static final long serialVersionUID = 2807509374769149983L;

    /**
     * Any code can change these fields directly, and nothing checks or converts the values.
     */
    public int age;
    public String birthday;
    public String city;
    public String country;
    public String coverImg;
    public String coverVideo;
    public int fansCount;
    public int followCount;
    public String intro;
    /**
     * isAuth, isSuperAuth, isVideoAuth and isVip are ints rather than booleans, so callers compare
     * them against numbers; each starts at 0.
     */
    public int isAuth;
    public int isSuperAuth;
    public int isVideoAuth;
    public int isVip;
    public int level;
    public int completeStatus;
    public int sayHiStatus;
    public String nickName;
    public String phone;
    public String photo;
    public int sex;
    public int supportVideo;
    public int supportVoice;
    public int uId;
    public String userName;

    @Override
    public String toString() {
        // Includes phone and every other field, so any log built from this string carries all of
        // them.
        return "Token{" +
                "age=" + age +
                ", birthday='" + birthday + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", coverImg='" + coverImg + '\'' +
                ", coverVideo='" + coverVideo + '\'' +
                ", fansCount=" + fansCount +
                ", followCount=" + followCount +
                ", intro='" + intro + '\'' +
                ", isAuth=" + isAuth +
                ", isSuperAuth=" + isSuperAuth +
                ", isVideoAuth=" + isVideoAuth +
                ", isVip=" + isVip +
                ", level=" + level +
                ", completeStatus=" + completeStatus +
                ", sayHiStatus=" + sayHiStatus +
                ", nickName='" + nickName + '\'' +
                ", phone='" + phone + '\'' +
                ", photo='" + photo + '\'' +
                ", sex=" + sex +
                ", supportVideo=" + supportVideo +
                ", supportVoice=" + supportVoice +
                ", uId=" + uId +
                ", userName='" + userName + '\'' +
                '}';
    }
}
