/*
 * Holds one danmaku as private fields with Java getters and setters, so Kotlin code reads them as
 * properties (getBigV as bigV, isLike as isLike). Every field starts with a default, most strings
 * empty, so a freshly made bean is usable before any server data fills it; country alone starts as
 * null. gid has a getter but no setter.
 */
package com.daltatra.ppcd.bean;

import com.daltatra.library.base.BaseBean;

/**
 * One danmaku (bullet comment): its text (contxt), when it shows (second), where (position 0 roll,
 * 1 bottom, 2 top), its colour and sender, likes; type 2 with advert set marks an advert danmaku.
 */
public class BarrageBean extends BaseBean {
    private long id = 0;
    private String guid = "";
    private String contxt = "";
    /**
     * Colour as a hex string; white unless the danmaku sets its own.
     */
    private String color = "#ffffff";
    /**
     * A double, so a time such as 12.5 keeps its half second; both setSecond overloads store here.
     */
    private double second = 0;
    private int position = 0;
    private int type = 0;
    private int uid = 0;
    private String nickName = "";
    private String avatar = "";
    /**
     * The one reference field defaulting to null rather than empty, so readers must allow for a
     * missing country.
     */
    private String country = null;
    private int prefix = 3;
    private boolean bigV = false;
    /**
     * good holds the like count and like a flag; the bean does not tie them, so a caller changing
     * one changes the other itself.
     */
    private int good = 0;
    private boolean like = false;
    private boolean advert = false;
    /**
     * advertId through advertLinkUrl belong with the advert flag and keep their 0 or empty
     * defaults on an ordinary danmaku unless data sets them.
     */
    private int advertId = 0;
    private String advertButtonDesc = "";
    private String advertCallback = "";
    private String advertLinkUrl = "";
    private boolean drawCoin = false;
    private int gid = 0;

    /** The sender's level badge (1 to 3; 0: none). */
    public int getGid() {
        return gid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getContxt() {
        return contxt;
    }

    public void setContxt(String contxt) {
        this.contxt = contxt;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public double getSecond() {
        return second;
    }

    /**
     * Chosen for double arguments; from Java an int or long argument goes to the long overload
     * instead, as Java prefers the narrower widening.
     */
    public void setSecond(double second) {
        this.second = second;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getPrefix() {
        return prefix;
    }

    public void setPrefix(int prefix) {
        this.prefix = prefix;
    }

    public boolean getBigV() {
        return bigV;
    }

    public void setBigV(boolean bigV) {
        this.bigV = bigV;
    }

    public int getGood() {
        return good;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isAdvert() {
        return advert;
    }

    public void setAdvert(boolean advert) {
        this.advert = advert;
    }

    public int getAdvertId() {
        return advertId;
    }

    public void setAdvertId(int advertId) {
        this.advertId = advertId;
    }

    public String getAdvertButtonDesc() {
        return advertButtonDesc;
    }

    public void setAdvertButtonDesc(String advertButtonDesc) {
        this.advertButtonDesc = advertButtonDesc;
    }

    public String getAdvertCallback() {
        return advertCallback;
    }

    public void setAdvertCallback(String advertCallback) {
        this.advertCallback = advertCallback;
    }

    public String getAdvertLinkUrl() {
        return advertLinkUrl;
    }

    public void setAdvertLinkUrl(String advertLinkUrl) {
        this.advertLinkUrl = advertLinkUrl;
    }

    public boolean isDrawCoin() {
        return drawCoin;
    }

    public void setDrawCoin(boolean drawCoin) {
        this.drawCoin = drawCoin;
    }

    /** Whole seconds, as advert danmaku are placed. */
    public void setSecond(long second) {
        // The long widens to double on assignment, so from Java setSecond(12L) or setSecond(12)
        // stores 12.0.
        this.second = second;
    }

}
