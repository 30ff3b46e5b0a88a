package cn.landania.passguard;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.x509.RSAPublicKeyStructure;
import org.spongycastle.util.encoders.Base64;

public class PassGuardEncrypt {

	private static PassGuardEncrypt instance;
	private static Object lock = new Object();

	private PassGuardEncrypt() {
	}

	public static PassGuardEncrypt getInstance() {
		if (instance == null) {
			synchronized (lock) {
				instance = new PassGuardEncrypt();
			}
		}
		return instance;
	}

	public static final byte[] hexStringToByteArray(String s) {
		int len = s.length();
		byte[] data = new byte[len / 2];
		for (int i = 0, j = 0; i < s.length(); i++, j++) {
			data[j] = (byte) (Character.digit(s.charAt(i), 16) << 4);
			i++;
			data[j] += (byte) Character.digit(s.charAt(i), 16);
		}
		return data;
	}

	public String RSA(String data, String publickey) {
		try {
			Cipher cipher = Cipher.getInstance("RSA/None/NoPadding");
			byte[] encodedKey = hexStringToByteArray(publickey);
			RSAPublicKeyStructure ks = RSAPublicKeyStructure.getInstance(ASN1Primitive.fromByteArray(encodedKey));
			RSAPublicKeySpec spec = new RSAPublicKeySpec(ks.getModulus(), ks.getPublicExponent());
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			RSAPublicKey pubKey = (RSAPublicKey) keyFactory.generatePublic(spec);
			cipher.init(Cipher.ENCRYPT_MODE, pubKey);
			byte[] en = cipher.doFinal(data.getBytes());
			return new String(Base64.encode(en));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds 0x00 0x02, the two-digit length of u, u, random hex padding, 0x00 and data,
	 * and RSA-encrypts it; the block stays empty when data and u do not fit.
	 */
	public String getCipherText(String data, String u, String publicKey) {
		String out = new String();
		String lenstr = String.format("%02d", u.length()).substring(0, 2);
		int len = 125 - (lenstr.length() + u.length() + data.length());

		if (len >= 0) {
			String padstr = new String();
			SecureRandom rand = new SecureRandom();
			for (int i = 0; i < len; i++) {
				padstr += Integer.toHexString(rand.nextInt(128));
			}
			padstr = new String(padstr).substring(0, len);
			char pre = '\u0000';
			out += pre;
			pre = '\u0002';
			out += pre;
			out += lenstr;
			out += u;
			out += padstr;
			pre = 0;
			out += pre;
			out += data;
		}
		return this.RSA(out, publicKey);
	}

	public native String getCipherText(String data, String u);

	public native int makeKey();

	public native String Encrypt(String password, int k);

	public native String Decrypt(String password, int k);

	public native String Decrypt2(String password);
	
	public native String getMd5(String pass);

	public native int[] passlevel(String pass);
}
