package com.melnefen.Benelux.tool;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;

/** The request sign, the password hash and the reading of the payment answer, which the buying jobs rest on. */
public class SignTest {

    @Test
    public void signStringListsTheKeysInAsciiOrder() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "1");
        map.put("payScore", "0");
        map.put("orderData", "[]");
        map.put("Dintegral", "2");
        assertEquals("Dintegral=2&orderData=[]&payScore=0&userId=1", ASCIISortUtil.formatQueryParaMap(map, false));
    }

    @Test
    public void md5IsLowerCaseHexWithLeadingZeros() {
        // The stand-in server holds the seeded users' login password "abc123456" in this form.
        assertEquals("0659c7992e268962384eb17fafe88364", Md5Helper.MD5("abc123456"));
        assertEquals(Md5Helper.MD5("a=1&key=K"), Md5Helper.getMD5("a=1&key=K"));
    }

    @Test
    public void payResultReadsTheStatusAndTheResult() {
        PayResult unpaid = new PayResult("resultStatus={6001};memo={用户中途取消};result={}");
        assertEquals("6001", unpaid.getResultStatus());
        assertEquals("", unpaid.getResult());
        PayResult paid = new PayResult("resultStatus={9000};memo={};result={out_trade_no=7&success=\"true\"}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("out_trade_no=7&success=\"true\"", paid.getResult());
    }
}
