/*
 * Declares the interface u10ac_2 with four nested interfaces, u10b7, u10d3_2, u10ac_3 and u12e5_2.
 * The shown code has only method signatures and no bodies.
 */
package com.liulishuo.filedownloader;

public interface u10ac_2 {

   int ĸ();

   int б();

   long ռ();

   String ښ();

   boolean ݴ();

   boolean ࡂ();

   boolean ऐ();

   String ਙ();

   byte ಗ();

   udbb ಝ();

   int ඡ();

   boolean ර();

   u12e5_2 Ⴌ();

   /**
    * The four Ⴌ overloads that take an argument all return u10ac_2, and that return type lets
    * calls be chained.
    */
   u10ac_2 Ⴌ(int value);

   u10ac_2 Ⴌ(udbb handler);

   u10ac_2 Ⴌ(String text);

   u10ac_2 Ⴌ(String text, boolean flag);

   int Ⴗ();

   boolean დ();

   int ᄤ();

   int ᆻ();

   Throwable ረ();

   int ዥ();

   Object ፕ();

   long ᐊ();

   int ᓌ();

   String ᤋ();

   String ᶛ();

   interface u10b7 {

      void Ⴌ();

      void დ();

      void ዥ();
   }

   interface u10d3_2 {

      void Ʊ();

      u774.u10ac_2 ڜ();

      boolean ࠊ();

      void ख़();

      Object ব();

      void Ⴓ();

      boolean დ(int value);

      boolean ᇃ();

      int Ꮋ();

      boolean ᗓ();

      u10ac_2 ᬨ();

      void ᶝ();
   }

   interface u10ac_3 {

      void Ⴌ(u10ac_2 task);
   }

   interface u12e5_2 {

      int Ⴌ();
   }
}
