/*
 * Two callbacks: show a text message, and update the face image given a photo name.
 */
package com.fenvivex.hurong.HRView.MyCenter.ViewInterface;

public interface IAccountDetailView {
    void showMsg(String msg);
    void updateUserFace(String photoname);
}
