/*
 * MVP contract between a user-screen view, which receives SMS-code, invite-code and
 * delete-or-switch results, and a presenter that requests invite codes by type.
 */
package com.valrirex.nas.ui.main.user;

import com.valrirex.nas.base.mvp.BasePresenter;
import com.valrirex.nas.base.mvp.BaseView;

public interface UserContract {
    interface View extends BaseView<Presenter> {

        void getSMScode();

        void getCodeFinish(String code);

        void deleteOrSwitchSuccess(String type);
    }

    interface Presenter extends BasePresenter {
        void getInviteCode(String type);
    }
}
