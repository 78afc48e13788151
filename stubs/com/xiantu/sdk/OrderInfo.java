// Stand-in for the XT SDK (sign-in and billing service), which no registry serves.
package com.xiantu.sdk;

public class OrderInfo {
    private String productName;
    private String productDesc;
    private int productPrice;
    private String cpNumber;
    private String gameServerId;
    private String gameServerName;
    private String gameUserId;
    private String gameUserName;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(int productPrice) {
        this.productPrice = productPrice;
    }

    public String getCpNumber() {
        return cpNumber;
    }

    public void setCpNumber(String cpNumber) {
        this.cpNumber = cpNumber;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public void setGameServerName(String gameServerName) {
        this.gameServerName = gameServerName;
    }

    public void setGameUserId(String gameUserId) {
        this.gameUserId = gameUserId;
    }

    public void setGameUserName(String gameUserName) {
        this.gameUserName = gameUserName;
    }
}
