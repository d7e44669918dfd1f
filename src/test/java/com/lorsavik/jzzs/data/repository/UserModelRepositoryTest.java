package com.lorsavik.jzzs.data.repository;

import static org.junit.Assert.assertEquals;

import com.lorsavik.jzzs.data.model.UserModel;
import com.lorsavik.jzzs.util.Util;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class UserModelRepositoryTest {

    @Before
    public void setUp() {
        System.setProperty("jzzs.baseUrl", ShopServer.start(0));
        Util.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        ShopServer.stop();
    }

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
