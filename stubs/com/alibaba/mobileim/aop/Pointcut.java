// Stand-in for the Alibaba Baichuan IM customisation hook point (not served here): a type handed to the UI customisers.
package com.alibaba.mobileim.aop;

public class Pointcut {
}
