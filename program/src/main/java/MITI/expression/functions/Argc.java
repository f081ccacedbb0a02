package MITI.expression.functions;

/**
 * Representation of the number of arguments
 *
 */
public class Argc implements Comparable<Argc> {
	/**
	 * EXACT means exactly argc arguments. ALL means argc or more. EVEN and ODD mean argc or more
	 * with the parity of argc.
	 */
	private enum Type {EXACT, EVEN, ODD, ALL};

	/** Representation of infinity in a function format */
	final static String ARG_N = "n";

	private Type type = Type.EXACT;
	private int argc;

	/**
	 * Constructor based a position
	 * @param pos the position, 0-based
	 */
	Argc(int pos) {
		// A 0-based position becomes the count needed to reach it: position 0 gives 1.
		argc = pos + 1;
	}

	/**
	 * Constructor from string representation of arguments
	 * @param arg the arg can be:
	 * <ul>
	 * <li> a simple number (example: 2)
	 * <li> a composition of a number plus n (example: 2+n)
	 * <li> n (means any number of arguments)
	 * <li> 2n (means an even number of arguments)
	 * <li> a composition of a number plus 2n (example: 1+2n) (even or odd, following the parity of the number)
	 */
	Argc(String arg) {
		// "n" and "2n" leave the base count at 0. A plain non-numeric string throws
		// NumberFormatException.
		argc = 0;
		if (arg.indexOf(ARG_N) > -1) {
			char postfix;
			if (arg.indexOf("+") > -1) {
				/*
				 * This can be:
				 *  <argc>+n or <argc>+2n
				 */
				argc = Integer.parseInt(arg.substring(0, arg.indexOf("+")));
				// The character after '+' is 'n' for "+n" or '2' for "+2n". "2+n" gives ALL from
				// 2, and "1+2n" gives ODD from 1.
				postfix = arg.charAt(arg.indexOf("+") + 1);
			} else
				/*
				 * This can be:
				 *  n   --> n represent infinity any number of arguments
				 *  2n  --> 2n represent an even number of arguments
				 * Take the first char
				 */
				postfix = arg.charAt(0);

			/* The index will give char not string */
			if (postfix == ARG_N.charAt(0)) {
				type = Type.ALL;
			} else if (postfix == 2 + '0') {
				type = (argc % 2) == 0 ? Type.EVEN : Type.ODD;
			}
		} else
			/*
			 * This can be:
			 *  <num>
			 */
			argc = Integer.parseInt(arg);
	}

	/**
	 * <p>
	 * Compare two arguments. A result of 0 means the two argument counts match.
	 *
	 * __NOTE:__
	 * - When both have {@link Type#EXACT}, then will return 0 only if they have the same number
	 *   of arguments. Example: 1 == 1
	 * - When both have the same type {@link Type#ALL}, {@link Type#EVEN} or {@link Type#ODD}, then will return 0.
	 * - When one has {@link Type#ALL}, then it matches {@link Type#EVEN} and {@link Type#ODD}, and an
	 *   {@link Type#EXACT} count only if it is not less than the minimum of the other.
	 * - When one has {@link Type#EVEN} and the other {@link Type#ODD}, then the difference of the base counts is
	 *   returned.
	 * - When one has {@link Type#EXACT} and the other {@link Type#EVEN} or {@link Type#ODD}, then the exact count
	 *   must not be less than the base count and must have the matching parity.
	 */
	@Override
	public int compareTo(Argc o) {

		// 0 means compatible, not equal, so this is not a total order. Two ALL counts with
		// different bases still return 0. EXACT 3 against "1+2n" gives 0, while EXACT 4 gives r =
		// 3.
		int r = (argc - o.argc);

		if (type == o.type) {

			if (type == Type.EXACT)
				return r;

			/* Both are ALL, EVEN or ODD */
			return 0;
		} else if (type == Type.ALL) {

			/* The exact number of arguments should not be less than the minimum */
			if (o.type == Type.EXACT && r > 0)
				return r;

			/* Otherwise it matches */
			return 0;
		} else if (o.type == Type.ALL) {

			if (type == Type.EXACT && r < 0)
				return r;

			return 0;
		} else if ((type == Type.EVEN && o.type == Type.ODD) || (type == Type.ODD && o.type == Type.EVEN)) {
			/* EVEN against ODD compares the base counts */
			return r;
		} else if (type == Type.EXACT) {
			if (r < 0)
				return r;
			if (o.type == Type.EVEN)
				return argc % 2 == 0 ? 0 : r;

			return argc % 2 != 0 ? 0 : r;
		}

		/*
		 * This is EVEN or ODD and the other is EXACT, then need to check the number and parity
		 * of the incoming arguments
		 */
		if (r > 0)
			/* The incoming number is less than the base count */
			return r;

		if (type == Type.EVEN) {
			return o.argc % 2 == 0 ? 0 : r;
		}

		return o.argc % 2 != 0 ? 0 : r;
	}
}
