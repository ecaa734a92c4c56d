package stubs; public class DingTalkStub { public static void main(String[] a){} }
