/*
 * Static settings and the vote counter, filled by Main from config and read or updated by the
 * listener.
 */
package com.pelnomex.voteparty;

import java.util.ArrayList;
import java.util.List;

public class Vars
{
	public static int DELAY = 0;
	public static int VOTOS = 0;
	public static List<String> COMANDOS = new ArrayList<String>();	
	public static int VOTOS_ATUAIS = 0;
	public static boolean MANTER_VOTOS = false;
}
