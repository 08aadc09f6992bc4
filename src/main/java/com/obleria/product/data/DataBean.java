/*
 * Serializable holder of one user's fields, all kept as Strings, with a getter and a setter for
 * each.
 */
package com.obleria.product.data;

import java.io.Serializable;

public class DataBean implements Serializable {
    private String id;
    private String nickname;
    private String password;
    private String headImg;
    private String state;
    private String phone;
    private String tradeNum;
    private String starGrade;
    private String balance;

    /**
     * Leaves every field null, for code that fills the bean through its setters.
     */
    public DataBean() {

    }

    /**
     * Arguments map in order to the eight fields declared before balance. Balance stays null until
     * setBalance is called.
     */
    public DataBean(String id, String nickname, String password, String headImg, String state, String phone, String tradeNum, String starGrade) {
        this.id = id;
        this.nickname = nickname;
        this.password = password;
        this.headImg = headImg;
        this.state = state;
        this.phone = phone;
        this.tradeNum = tradeNum;
        this.starGrade = starGrade;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTradeNum() {
        return tradeNum;
    }

    public void setTradeNum(String tradeNum) {
        this.tradeNum = tradeNum;
    }

    public String getStarGrade() {
        return starGrade;
    }

    public void setStarGrade(String starGrade) {
        this.starGrade = starGrade;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
