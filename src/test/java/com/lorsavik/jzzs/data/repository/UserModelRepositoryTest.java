package com.lorsavik.jzzs.data.repository;

import static org.junit.Assert.assertEquals;

import com.lorsavik.jzzs.AppTestCase;
import com.lorsavik.jzzs.data.model.UserModel;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;

public class UserModelRepositoryTest extends AppTestCase {

    @Test
    public void loggedInUserIsSavedInRoomAndReadBack() {
        // Room refuses the main thread, so both run on io. getLoginUserModel reads the row that
        // login saved, through UserModelLocalSource and AppDatabase.
        UserModelRepository.getInstance().login("13800138000", "123456").subscribeOn(Schedulers.io()).blockingFirst();
        UserModel user = UserModelRepository.getInstance().getLoginUserModel().subscribeOn(Schedulers.io()).blockingFirst();
        assertEquals("1", user.getUserId());
        assertEquals("13800138000", user.getUserPhone());
        assertEquals("小张", user.getUserPetName());
        assertEquals(1, user.getVipType());
    }
}
