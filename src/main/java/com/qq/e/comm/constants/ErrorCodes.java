/*
 * Groups integer error codes into nested constant classes by leading digit: 3xx for redirect, 4xx
 * for request, 5xx for server, and 6xx to 8xx for client codes. The outer class is deprecated and
 * holds only these groups, so callers write values such as
 * ErrorCodes.ServerErrorCodes.SERVER_ERROR_500.
 */
package com.qq.e.comm.constants;

@Deprecated
public class ErrorCodes {

	public static final class RedirectErrorCodes {
		public static final int REDIRECT_ERROR_300 = 300;

		public static final int REDIRECT_ERROR_301 = 301;

		public static final int REDIRECT_ERROR_302 = 302;

		public static final int REDIRECT_ERROR_303 = 303;

		public static final int REDIRECT_ERROR_304 = 304;
	}

	public static final class RequestErrorCodes {
		public static final int REQUEST_ERROR_400 = 400;

		public static final int REQUEST_ERROR_401 = 401;

		public static final int REQUEST_ERROR_402 = 402;

		public static final int REQUEST_ERROR_403 = 403;

		public static final int REQUEST_ERROR_404 = 404;

		public static final int REQUEST_ERROR_405 = 405;

		public static final int REQUEST_ERROR_406 = 406;

		public static final int REQUEST_ERROR_407 = 407;

	}

	public static final class ServerErrorCodes {
		public static final int SERVER_ERROR_500 = 500;

		public static final int SERVER_ERROR_501 = 501;

		public static final int SERVER_ERROR_502 = 502;

		public static final int SERVER_ERROR_503 = 503;

		public static final int SERVER_ERROR_505 = 505;

		public static final int SERVER_ERROR_506 = 506;

	}

	public static final class ClientErrorCodes {
		/**
		 * UNKNOWN_ERROR falls in the client range and is the only constant here whose name does
		 * not include its number, so a search for 605 must also match this name.
		 */
		public static final int UNKNOWN_ERROR = 605;

		public static final int CLIENT_ERROR_606 = 606;

		public static final int CLIENT_ERROR_600 = 600;

		public static final int CLIENT_ERROR_601 = 601;

		public static final int CLIENT_ERROR_602 = 602;

		public static final int CLIENT_ERROR_603 = 603;

		public static final int CLIENT_ERROR_604 = 604;

		public static final int CLIENT_ERROR_607 = 607;

		public static final int CLIENT_ERROR_608 = 608;

		/**
		 * Codes from 700 upward are also in the client group, next to the 6xx values.
		 */
		public static final int CLIENT_ERROR_700 = 700;

		public static final int CLIENT_ERROR_701 = 701;

		public static final int CLIENT_ERROR_800 = 800;

	}
}
