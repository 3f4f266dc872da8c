/*
 * Builds 32-hex-digit trace IDs from the host's IPv4 address, the current epoch second, a random
 * number, a process-wide counter and a numeric suffix. The address factor is computed once when
 * the class loads. getTraceId() builds the first ID with suffix 1018, caches it and returns that
 * same ID from then on. getTraceId(int) builds a fresh ID on every call, as two zero-padded
 * 16-digit hex halves.
 */
package com.driver.youe.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class DidiCreateTraceID {

    private static String traceId;

    public static String getTraceId(){
        if (TextUtil.isEmpty(traceId)) {
            traceId=getTraceId(1018);
        }
        return traceId;

    }


    private final static long ipFactor;

    private static AtomicLong counter = new AtomicLong();

    static {
        // Computed once at class load, so later network changes do not affect it.
        ipFactor = getIpFactor();
    }

    private static long ip2long(String ip) {
        String[] ips = ip.split("\\.");
        Integer[] arr = new Integer[4];
        for (int i = 0; i < ips.length; ++i) {
            arr[i] = Integer.valueOf(ips[i]);
        }
        return arr[0] << 24 | arr[1] << 16 | arr[2] << 8 | arr[3];
    }

    private static long timeFactor() {
        return new Date().getTime();
    }

    private static long timeFactorInSecond() {
        return timeFactor() / 1000;
    }

    private static long randFactor() {
        // A random value in the range [0, 2^32), which fills the upper half of the second part of
        // the ID.
        return (long) (Math.random() * Math.pow(2, 32));
    }

    private static List<String> getLocalIpList() {
        List<String> list = new ArrayList<>();

        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

            // Collects every IPv4 address on every interface. A SocketException leaves only what
            // was collected before it, which may be nothing.
            while (interfaces.hasMoreElements()){
                NetworkInterface ni = interfaces.nextElement();

                    Enumeration<InetAddress> addresses = ni.getInetAddresses();

                while(addresses.hasMoreElements()){
                    InetAddress address = addresses.nextElement();
                    //排除ipv6的地址
                    if(address!=null  &&  address instanceof Inet4Address){
                        list.add(address.getHostAddress());
                    }
                }
            }
        }catch (SocketException e){

        }
        return list;
    }

    private static long getIpFactor() {

//这里获取所有IPV4的ip，理论上这里只有一个IP，如果有多个IP，那么生成的TRACEID是会有不同的
        List<String> ips = getLocalIpList();

        // Loopback is kept when the list is empty or holds only loopback addresses.
        String ip = "127.0.0.1";
        if (ips == null || ips.size() == 0) {
            ip = "127.0.0.1";
        } else {
//这里优先第一个IP，第一个IP不是LoopBack地址的
            for (String ip2 : ips) {
                if (!ip2.equals("127.0.0.1")) {
                    ip = ip2;
                    break;
                }
            }
//将IP转成数字
            return ip2long(ip);
        }
        return ip2long("127.0.0.1");
    }

    public static String getTraceId(int suffix) {
//这里生成TRACEID的结尾
        suffix = (suffix % 1000) + 32;

        long timeFactor = timeFactorInSecond();

        long randFactor = randFactor();

        long counter = DidiCreateTraceID.counter.incrementAndGet();

        String result = "";

        // The address factor fills the upper 32 bits and the epoch second the lower bits.
        long time = (ipFactor << 32) | timeFactor & 0xffffffff;

        result += handleFormat(Long.toHexString(time), 16);

        // The random value fills bits 32 to 63, the counter's low 24 bits fill bits 8 to 31 and
        // the suffix's low byte fills bits 0 to 7. For example, counter 1 with suffix 50 gives low
        // bits 0x00000132.
        long rand = (randFactor << 32) | ((counter & 0xffffffL) << 8) | (suffix & 0xffL);


        result += handleFormat(Long.toHexString(rand), 16);

        return result;
    }

    /**
     * Left-pads with zeros to the requested width and leaves longer values unchanged. This makes
     * each half of the ID exactly 16 characters.
     */
    private static String handleFormat(String value, int formatPlaceCount) {
        if (value == null) {
            return "00000000";
        }
        while (value.length() < formatPlaceCount) {
            value = "0" + value;
        }
        return value;
    }

}
